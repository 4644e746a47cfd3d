package com.kwai.component.serviceloader.functions;

/** A keyed function service taking 2 arguments. */
public interface Func2 {
    <R> R call(Object a, Object b);
}
