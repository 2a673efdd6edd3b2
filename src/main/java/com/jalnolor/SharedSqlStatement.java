/*
 * Hands out compiled statements for the query from createQuery. One lazily compiled statement is
 * shared, one caller at a time; while it is taken, acquire compiles a fresh statement. The shared
 * statement is freed only by passing it back to release.
 */
package com.jalnolor;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

public abstract class SharedSqlStatement {

  private final SqlDatabase database;
  private final AtomicBoolean lock;
  private final Lazy sharedStatement;

  public SharedSqlStatement(SqlDatabase sqlDatabase) {
    Intrinsics.checkNotNullParameter(sqlDatabase, "database");
    this.database = sqlDatabase;
    this.lock = new AtomicBoolean(false);
    this.sharedStatement = LazyKt.lazy(this::compileQuery);
  }

  public final SqlStatement getSharedStatement() {
    return (SqlStatement) this.sharedStatement.getValue();
  }

  public final SqlStatement compileQuery() {
    return this.database.compileStatement(createQuery());
  }

  public abstract String createQuery();

  public final SqlStatement selectStatement(boolean useShared) {
    return useShared ? getSharedStatement() : compileQuery();
  }

  public SqlStatement acquire() {
    assertNotMainThread();
    // compareAndSet lets exactly one caller claim the shared statement until it is released; other
    // callers get a new compile.
    return selectStatement(lock.compareAndSet(false, true));
  }

  public void release(SqlStatement sqlStatement) {
    Intrinsics.checkNotNullParameter(sqlStatement, "statement");
    // This is a reference comparison: only the shared statement clears the flag, and releasing a
    // fresh one does nothing.
    if (sqlStatement == getSharedStatement()) {
      lock.set(false);
    }
  }

  public void assertNotMainThread() {
    this.database.assertNotMainThread();
  }
}
