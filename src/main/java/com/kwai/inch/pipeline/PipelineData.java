/*
 * Generic holder for one value moving through a pipeline, along with a free-form tag, a done flag
 * and an error. Every field is plain mutable state with no synchronization. Only the value is set
 * by the constructor, so the tag and the error start null and done starts false.
 */
package com.kwai.inch.pipeline;

/**
 * 生产线中的数据存放容器.
 */

public final class PipelineData<T> {
    private Object tag;
    private T value;
    private boolean done;
    private Throwable error;

    public PipelineData(T value) {
        this.value = value;
    }

    public final Object getTag() {
        return tag;
    }

    public final T getValue() {
        return value;
    }

    public final boolean isDone() {
        return done;
    }

    public final Throwable getError() {
        return error;
    }

    public final void setTag(Object tag) {
        this.tag = tag;
    }

    public final void setValue(T value) {
        this.value = value;
    }

    public final void setDone(boolean done) {
        this.done = done;
    }

    public final void setError(Throwable error) {
        this.error = error;
    }
}
