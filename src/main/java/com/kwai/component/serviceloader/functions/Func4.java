package com.kwai.component.serviceloader.functions;

/** A keyed function service taking 4 arguments. */
public interface Func4 {
    <R> R call(Object a, Object b, Object c, Object d);
}
