/*
 * Reads and writes a field of an object by name through reflection. find walks from the object's
 * runtime class up through its superclasses and returns the first declared match, made accessible,
 * and the getters and setters then use it. getFieldValue and getValue forward to getField, and
 * setFieldValue and setValue forward to setField.
 */
package com.kwai.common.reflect;

import java.lang.reflect.Field;

/** Reads and writes an object's field by name (private or inherited); failures give null/false. */
public final class ReflectUtil {
    private ReflectUtil() {
    }

    private static Field find(Object target, String name) {
        // A field in a subclass hides one of the same name higher up, since the walk stops at the
        // first match; a null target gives no class, so the result is null.
        for (Class<?> c = target == null ? null : target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException | RuntimeException ignored) {
                // look in the superclass
            }
        }
        return null;
    }

    public static Object getField(Object target, String name) {
        Field f = find(target, name);
        try {
            // null means either that no such field was found or that the field holds null.
            return f == null ? null : f.get(target);
        } catch (IllegalAccessException e) {
            return null;
        }
    }

    public static Object getFieldValue(Object target, String name) {
        return getField(target, name);
    }

    public static Object getValue(Object target, String name) {
        return getField(target, name);
    }

    public static boolean setField(Object target, String name, Object value) {
        Field f = find(target, name);
        try {
            if (f != null) {
                // A boxed value fits a primitive field, e.g. an Integer into an int; a null or
                // wrong-typed value throws IllegalArgumentException, which gives false.
                f.set(target, value);
                return true;
            }
        } catch (IllegalAccessException | IllegalArgumentException ignored) {
            // wrong type or final: not set
        }
        return false;
    }

    public static boolean setFieldValue(Object target, String name, Object value) {
        return setField(target, name, value);
    }

    public static boolean setValue(Object target, String name, Object value) {
        return setField(target, name, value);
    }
}
