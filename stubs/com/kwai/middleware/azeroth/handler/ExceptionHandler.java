/*
 * Stand-in for the middleware SDK's exception handler type
 * (com.kwai.middleware.azeroth.handler.ExceptionHandler, served by no registry).
 */
package com.kwai.middleware.azeroth.handler;

public interface ExceptionHandler {
    void handleException(Throwable e);
}
