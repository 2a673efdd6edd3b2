/*
 * Serializable pair of nullable strings, docListID and docSchema, with getters and setters. @Keep
 * keeps shrinking from removing or renaming it.
 */
package com.jalnolor.m.helper;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public final class Params
implements Serializable {
  private String docListID;
  private String docSchema;

  public Params(String docListID, String docSchema) {
    this.docListID = docListID;
    this.docSchema = docSchema;
  }

  public final String getDocListID() {
    return this.docListID;
  }

  public final String getDocSchema() {
    return this.docSchema;
  }

  public final void setDocListID(String docListID) {
    this.docListID = docListID;
  }

  public final void setDocSchema(String docSchema) {
    this.docSchema = docSchema;
  }
}
