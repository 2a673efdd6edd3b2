/*
 * Static factory that returns a fresh, empty, raw-typed ArrayList on every call.
 */
package com.jalnolor;

import java.util.ArrayList;

public abstract class ListFactory {

  public static ArrayList newArrayList() {
    return new ArrayList();
  }
}
