/*
 * Hands out a new DefaultLogger, built with the argument 6, on each getLogger call.
 */
package com.kwai.middleware.azeroth.logging;

public class DefaultLoggerProvider implements LoggerProvider {

    @Override
    public AzerothLogger getLogger() {
        return new com.kwai.middleware.azeroth.log.DefaultLogger(6);
    }
}
