/*
 * One link in a chain: setNext sets the following stage, and execute takes shared state, a result
 * and a callback.
 */
package com.kwai.inch.pipeline;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface PipelineStage<T> {
    void setNext(PipelineStage<T> stage);

    void execute(PipelineState state, PipelineResult<T> data, Function1<? super PipelineResult<T>, Unit> callback);
}
