/*
 * Declares a single method that supplies an AzerothLogger instance.
 */
package com.kwai.middleware.azeroth.logging;

public interface LoggerProvider {
    AzerothLogger getLogger();
}
