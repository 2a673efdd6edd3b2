/*
 * Sets up one shared Evaluator, a global scope holding require (backed by a ModuleRegistry) and a
 * zeroed counter, and a child scope of it in the scope field.
 */
package com.jalnolor;

/** Runs statements against a global scope that provides "require" and a runtime counter. */
public final class Interpreter {
  public final Evaluator environment = new Evaluator();
  public final Scope globalScope = new Scope(null, environment);
  public final Scope scope = globalScope.createChild();
  public final ModuleRegistry internals;

  public Interpreter() {
    internals = new ModuleRegistry();
    globalScope.set("require", new RequireFunction(internals));
    internals.register("internal.platform", PlatformModule::new);
    globalScope.set("runtime.counter", new NumberValue(Double.valueOf(0)));
  }
  
  /**
   * Returns the last statement's value, or Value.EMPTY for no statements. Only CallValue and
   * BlockValue results are evaluated, in the given scope rather than the field, after
   * ScopeGuard.check runs on the global scope.
   */
  public final Value execute(Scope scope, Statement... statements) {
    Value result = Value.EMPTY;
    for (Statement s : statements) {
      result = StatementConverter.toValue(s);
      ScopeGuard.check(globalScope);
      if (result instanceof CallValue || result instanceof BlockValue) {
        result = environment.evaluate(scope, result);
      }
    }
    return result;
  }
}
