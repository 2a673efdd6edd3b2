/*
 * Reflection and stream helpers. fieldOf wraps a declared field in a FieldSetter that has already
 * made it accessible, so callers can assign the field directly. writeMultimap writes a Multimap to
 * an ObjectOutputStream as counted groups. Reflection failures surface as AssertionError rather
 * than checked exceptions.
 */
package com.jalnolor;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;
import java.util.Collection;
import java.util.Map;
import java.util.Set;
import com.google.common.collect.Multimap;

public abstract class SerializationHelper {
    public static FieldSetter fieldOf(Class<?> cls, String name) {
        try {
            // getDeclaredField finds only fields declared on cls itself, not inherited ones.
            return new FieldSetter(cls.getDeclaredField(name));
        } catch (NoSuchFieldException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Layout: the key count, then for each key the key itself, its value count and each value. For
     * example, {a=[1,2], b=[3]} writes 2, a, 2, 1, 2, b, 1, 3, and a reader must consume the
     * stream in exactly this order.
     */
    public static void writeMultimap(Multimap multimap, ObjectOutputStream stream) throws IOException {
        stream.writeInt(multimap.asMap().size());
        for (Map.Entry entry : (Set<Map.Entry>) multimap.asMap().entrySet()) {
            stream.writeObject(entry.getKey());
            stream.writeInt(((Collection) entry.getValue()).size());
            for (Object value : (Collection) entry.getValue()) {
                stream.writeObject(value);
            }
        }
    }

    public static final class FieldSetter {
        public final Field field;

        public FieldSetter(Field field) {
            this.field = field;
            field.setAccessible(true);
        }

        public void set(Object target, Object value) {
            try {
                this.field.set(target, value);
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }

        public void setInt(Object target, int value) {
            try {
                // Field.set unboxes the Integer when the field is a primitive int.
                this.field.set(target, Integer.valueOf(value));
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
    }
}
