/*
 * Carries one value between pipeline steps, with a finished flag, an error and a free-form tag.
 * Only the value comes from the constructor; finished starts false, error and tag start null, and
 * every field can be overwritten later.
 */
package com.kwai.inch.pipeline;

public final class PipelineResult<T> {
    private T value;

    private boolean finished;
    private Throwable error;
    private Object tag;

    public PipelineResult(T value) {
        this.value = value;
    }

    public final T getValue() {
        return this.value;
    }

    public final boolean isFinished() {
        return this.finished;
    }

    public final Throwable getError() {
        return this.error;
    }

    public final Object getTag() {
        return this.tag;
    }

    public final void setValue(T value) {
        this.value = value;
    }

    public final void setFinished(boolean finished) {
        this.finished = finished;
    }

    public final void setError(Throwable error) {
        this.error = error;
    }

    public final void setTag(Object tag) {
        this.tag = tag;
    }
}
