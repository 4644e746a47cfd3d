package com.kwai.component.serviceloader.exception;

/** Thrown or reported when an interface has no single default implementation. */
public class DefaultServiceException extends RuntimeException {
    public DefaultServiceException(String message) {
        super(message);
    }

    public static DefaultServiceException foundMoreThanOneImpl(Class<?> interfaceClass) {
        return new DefaultServiceException("more than one implementation of "
                + interfaceClass.getName() + " and none registered as the default");
    }
}
