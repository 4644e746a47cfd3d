package com.kwai.component.serviceloader.functions;

/** A keyed function service taking 6 arguments. */
public interface Func6 {
    <R> R call(Object a, Object b, Object c, Object d, Object e, Object f);
}
