/*
 * Fluent reflection: forClass, into and on each wrap a Class in a ClassRef, which looks up a
 * field, method or constructor, makes it accessible and wraps it in a FieldRef, MethodRef or
 * ConstructorRef. Field and method lookups search the class and then each superclass, while
 * constructor lookup uses the class alone. Failed lookups throw instead of returning null.
 */
package com.kwai.common.reflect;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

/** Reaches a class's declared fields, methods and constructors, private ones too. */
public final class ReflectionUtils {
    private ReflectionUtils() {
    }

    public static ClassRef forClass(Class<?> type) {
        return new ClassRef(type);
    }

    public static ClassRef into(Class<?> type) {
        return new ClassRef(type);
    }

    public static ClassRef on(Class<?> type) {
        return new ClassRef(type);
    }

    public static final class ClassRef {
        private final Class<?> type;

        /**
         * Package-private, so ClassRefs come only from the three factory methods.
         */
        ClassRef(Class<?> type) {
            this.type = type;
        }

        public FieldRef field(String name) throws NoSuchFieldException {
            // The first class in the chain declaring the name wins; a null type skips the loop and
            // then throws NullPointerException when the message is built.
            for (Class<?> c = type; c != null; c = c.getSuperclass()) {
                try {
                    Field f = c.getDeclaredField(name);
                    f.setAccessible(true);
                    return new FieldRef(f);
                } catch (NoSuchFieldException ignored) {
                    // look in the superclass
                }
            }
            // The message names the starting class, not the class where the search ended.
            throw new NoSuchFieldException(type.getName() + "." + name);
        }

        public MethodRef method(String name, Class<?>... parameterTypes) throws NoSuchMethodException {
            for (Class<?> c = type; c != null; c = c.getSuperclass()) {
                try {
                    // Parameter types must match the declaration exactly; e.g. int.class does not
                    // find a method taking Integer, and no widening is tried.
                    Method m = c.getDeclaredMethod(name, parameterTypes);
                    m.setAccessible(true);
                    return new MethodRef(m);
                } catch (NoSuchMethodException ignored) {
                    // look in the superclass
                }
            }
            throw new NoSuchMethodException(type.getName() + "." + name);
        }

        public ConstructorRef constructor(Class<?>... parameterTypes) throws NoSuchMethodException {
            // Only the class's own constructors are searched, not those of a superclass.
            Constructor<?> c = type.getDeclaredConstructor(parameterTypes);
            c.setAccessible(true);
            return new ConstructorRef(c);
        }
    }

    public static final class FieldRef {
        private final Field field;
        /**
         * Null until type() is called; while null, get() does no check.
         */
        private Class<?> expectedType;

        FieldRef(Field field) {
            this.field = field;
        }

        /** Checks the value read by get() against this type. */
        public FieldRef type(Class<?> type) {
            this.expectedType = type;
            return this;
        }

        public FieldRef setType(Class<?> type) {
            return type(type);
        }

        public Object get(Object target) throws IllegalAccessException {
            Object value = field.get(target);
            // Class.cast throws ClassCastException when the value is not of the set type, and null
            // passes through. For a static field the target is ignored.
            return expectedType == null || value == null ? value : expectedType.cast(value);
        }
    }

    public static final class MethodRef {
        private final Method method;

        MethodRef(Method method) {
            this.method = method;
        }

        public Method getMethod() {
            return method;
        }
    }

    public static final class ConstructorRef {
        private final Constructor<?> constructor;

        ConstructorRef(Constructor<?> constructor) {
            this.constructor = constructor;
        }

        public Object newInstance(Object... args) throws ReflectiveOperationException {
            // An exception thrown by the constructor comes back wrapped in
            // InvocationTargetException.
            return constructor.newInstance(args);
        }
    }
}
