package com.kwai.component.serviceloader.functions;

/** A keyed function service taking 9 arguments. */
public interface Func9 {
    <R> R call(Object a, Object b, Object c, Object d, Object e, Object f, Object g, Object h, Object i);
}
