package com.kwai.component.serviceloader.functions;

/** A keyed function service taking 0 arguments. */
public interface Func0 {
    <R> R call();
}
