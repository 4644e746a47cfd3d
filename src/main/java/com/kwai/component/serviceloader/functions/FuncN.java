package com.kwai.component.serviceloader.functions;

/** A keyed function service taking any number of arguments. */
public interface FuncN {
    <R> R call(Object... args);
}
