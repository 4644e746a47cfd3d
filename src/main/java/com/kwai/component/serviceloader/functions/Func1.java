package com.kwai.component.serviceloader.functions;

/** A keyed function service taking 1 argument. */
public interface Func1 {
    <R> R call(Object a);
}
