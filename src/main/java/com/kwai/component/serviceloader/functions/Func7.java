package com.kwai.component.serviceloader.functions;

/** A keyed function service taking 7 arguments. */
public interface Func7 {
    <R> R call(Object a, Object b, Object c, Object d, Object e, Object f, Object g);
}
