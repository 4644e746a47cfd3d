package com.kwai.component.serviceloader.functions;

/** A keyed function service taking 5 arguments. */
public interface Func5 {
    <R> R call(Object a, Object b, Object c, Object d, Object e);
}
