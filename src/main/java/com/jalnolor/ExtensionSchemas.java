/*
 * Holds two rl8 schemas: field a is a tl8, and field b is built by reflection from
 * com.google.protobuf.ExtensionSchemaFull during class initialisation and left null if that throws
 * any exception. Method a() returns field b or throws IllegalStateException; method b() returns
 * field a.
 */
package com.jalnolor;

public abstract class ExtensionSchemas {
  public static final rl8 a = new tl8();
  public static final rl8 b;

  static {
    rl8 schema = null;
    try {
      Class<?> clazz = Class.forName("com.google.protobuf.ExtensionSchemaFull");
      schema = (rl8) clazz.getDeclaredConstructor().newInstance();
    } catch (Exception e) {
      // The full runtime is not available; b stays null.
    }
    b = schema;
  }

  public static rl8 a() {
    rl8 schema = ExtensionSchemas.b;
    if (schema == null) {
      throw new IllegalStateException("Protobuf runtime is not correctly loaded.");
    }
    return schema;
  }

  public static rl8 b() {
    return a;
  }
}
