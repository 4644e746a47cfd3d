/*
 * A single shared factory that builds each instance through the class's declared no-argument
 * constructor; any lookup, access or constructor exception reaches the caller.
 */
package com.kwai.component.serviceloader.factory;

import java.lang.reflect.Constructor;

/** Makes instances through the class's no-argument constructor, private or not. */
public final class DefaultFactory implements IFactory {
    public static final DefaultFactory INSTANCE = new DefaultFactory();

    private DefaultFactory() {
    }

    @Override
    public <T> T create(Class<T> implClass) throws Exception {
        Constructor<T> constructor = implClass.getDeclaredConstructor();
        constructor.setAccessible(true);
        return constructor.newInstance();
    }
}
