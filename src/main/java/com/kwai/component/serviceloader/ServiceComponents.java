/*
 * Holds the process-wide IFactory, initialised to DefaultFactory.INSTANCE; nothing in this class
 * reassigns it.
 */
package com.kwai.component.serviceloader;

import androidx.annotation.NonNull;

import com.kwai.component.serviceloader.factory.DefaultFactory;
import com.kwai.component.serviceloader.factory.IFactory;

public class ServiceComponents {

    @NonNull
    private static IFactory factory = DefaultFactory.INSTANCE;

    @NonNull
    public static IFactory getFactory() {
        return factory;
    }
}
