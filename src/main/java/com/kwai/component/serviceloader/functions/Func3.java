package com.kwai.component.serviceloader.functions;

/** A keyed function service taking 3 arguments. */
public interface Func3 {
    <R> R call(Object a, Object b, Object c);
}
