/*
 * Holds the state shared by one pipeline run: the executors for work and for callbacks, creation,
 * start and finish timestamps, a result of any type, and a closed flag. The constructor takes the
 * default process executor and the main-thread executor from PipelineContextKt, and a setter can
 * replace either one. Closing is one-way; the other fields are plain values.
 */
package com.kwai.inch.pipeline;

import java.util.concurrent.Executor;

public final class PipelineState {
    private boolean closed;

    /**
     * All three timestamps stay zero until their setters are called.
     */
    private long createdTimeMs;

    private long startedTimeMs;

    private long finishedTimeMs;

    private Object result;

    private Executor executor;

    private Executor callbackExecutor;

    /**
     * One ThreadLocal per state, so each thread reads only the executor it set itself, and get
     * returns null on a thread that never set one.
     */
    private final ThreadLocal<Executor> currentExecutor = new ThreadLocal<>();

    public PipelineState() {
        executor = PipelineContextKt.getDefaultProcessExecutor();
        callbackExecutor = PipelineContextKt.getMainThreadExecutor();
    }

    public final Object getResult() {
        return result;
    }

    public final boolean isClosed() {
        return closed;
    }

    public final long getStartedTimeMs() {
        return startedTimeMs;
    }

    public final Executor getCallbackExecutor() {
        return callbackExecutor;
    }

    public final long getFinishedTimeMs() {
        return finishedTimeMs;
    }

    public final Executor getExecutor() {
        return executor;
    }

    public final long getCreatedTimeMs() {
        return createdTimeMs;
    }

    public final ThreadLocal<Executor> getCurrentExecutor() {
        return currentExecutor;
    }

    public final void setResult(Object result) {
        this.result = result;
    }

    public final void setClosed(boolean value) {
        // Only the closed-to-open change throws: with closed true, setClosed(false) throws
        // IllegalStateException, while setClosed(true) again, or any call while open, just stores
        // the value.
        if (closed && !value) {
            throw (new IllegalStateException("已经 closed 的 pipeline 禁止 重新标记打开"));
        } else {
            closed = value;
        }

    }

    public final void setStartedTimeMs(long startedTimeMs) {
        this.startedTimeMs = startedTimeMs;
    }

    public final void setCallbackExecutor(Executor callbackExecutor) {
        this.callbackExecutor = callbackExecutor;
    }

    public final void setFinishedTimeMs(long finishedTimeMs) {
        this.finishedTimeMs = finishedTimeMs;
    }

    public final void setExecutor(Executor executor) {
        this.executor = executor;
    }

    public final void setCreatedTimeMs(long createdTimeMs) {
        this.createdTimeMs = createdTimeMs;
    }
}
