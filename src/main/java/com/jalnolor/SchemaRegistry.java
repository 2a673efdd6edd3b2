/*
 * Creates both schema providers once, at class load: the lite one directly, and the full one by
 * reflection from a protobuf class name. Any failure there leaves fullSchema null, so callers of
 * getFullSchema must handle null.
 */
package com.jalnolor;

public abstract class SchemaRegistry {
   public static final SchemaProvider fullSchema = loadFullSchema();
   public static final SchemaProvider liteSchema = new LiteSchemaProvider();

   public static SchemaProvider getFullSchema() {
      return fullSchema;
   }

   public static SchemaProvider getLiteSchema() {
      return liteSchema;
   }

   public static SchemaProvider loadFullSchema() {
      try {
         SchemaProvider provider = (SchemaProvider)Class.forName("com.google.protobuf.MapFieldSchemaFull").getDeclaredConstructor().newInstance();
         return provider;
      } catch (Exception e) {
         return null;
      }
   }
}
