/*
 * Singleton whose static logThrowable hands a throwable to Logger2's error output.
 */
package com.kwai.moved.utility;

import log.core.Logger2;

import kotlin.jvm.JvmStatic;

/**
 * A singleton to log throwables.
 */
public final class ThrowableLogger {
    public static final ThrowableLogger INSTANCE = new ThrowableLogger();

    private ThrowableLogger() {
    }


    /**
     * 打印Thorwable
     */
    @JvmStatic
    public static final void logThrowable(Throwable throwable){
        Logger2.error(throwable);
    }


}
