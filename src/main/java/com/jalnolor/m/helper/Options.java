/*
 * Serializable option entry holding an id, a value and a displayOrder, each nullable and settable.
 */
package com.jalnolor.m.helper;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public final class Options
implements Serializable {
  private Integer displayOrder;
  private Integer id;
  private String value;

  /**
   * The numbers are boxed Integers, so a missing id or displayOrder stays null rather than 0.
   */
  public Options(Integer id, String value, Integer displayOrder) {
    this.id = id;
    this.value = value;
    this.displayOrder = displayOrder;
  }

  public final Integer getDisplayOrder() {
    return this.displayOrder;
  }

  public final Integer getId() {
    return this.id;
  }

  public final String getValue() {
    return this.value;
  }

  public final void setDisplayOrder(Integer displayOrder) {
    this.displayOrder = displayOrder;
  }

  public final void setId(Integer id) {
    this.id = id;
  }

  public final void setValue(String value) {
    this.value = value;
  }
}
