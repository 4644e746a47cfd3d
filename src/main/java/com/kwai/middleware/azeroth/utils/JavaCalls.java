package com.kwai.middleware.azeroth.utils;

import java.lang.reflect.Field;

public final class JavaCalls {
    private JavaCalls() {
    }

    /** Reads a field by name (private or inherited); throws when it is not there. */
    public static Object getFieldOrThrow(Object target, String name) throws NoSuchFieldException, IllegalAccessException {
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(target);
            } catch (NoSuchFieldException ignored) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(target.getClass().getName() + "." + name);
    }
}
