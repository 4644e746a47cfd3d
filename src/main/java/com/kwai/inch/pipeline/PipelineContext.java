/*
 * Mutable settings and outcome for one pipeline: a default executor, a callback executor, a
 * per-thread executor slot, deadline and timeout values, a closed flag and a result object. The
 * constructor takes both executors from PipelineContextKt, and setters may replace them later. The
 * closed flag only moves one way, from open to closed.
 */
package com.kwai.inch.pipeline;

import java.util.concurrent.Executor;

/**
 * 生产线的上下文约束.
 */

public final class PipelineContext {

  /**
   * Starts empty for every thread, so get() returns null on a thread until that thread calls
   * set().
   */
  private final ThreadLocal<Executor> threadLocalExecutor;

  private Executor defaultExecutor;

  private Executor callbackExecutor;

  /**
   * Both deadlineMillis and timeoutMillis start at 0 and are stored exactly as given, with no
   * check on sign or on how they relate to each other.
   */
  private long deadlineMillis;

  private boolean closed;

  private long timeoutMillis;

  /**
   * Starts null and holds whatever setResult stored last, of any type.
   */
  private Object result;

  public Object getResult() {
    return this.result;
  }

  public boolean isClosed() {
    return this.closed;
  }

  public long getDeadlineMillis() {
    return this.deadlineMillis;
  }

  public Executor getCallbackExecutor() {
    return this.callbackExecutor;
  }

  public Executor getExecutor() {
    return this.defaultExecutor;
  }

  public long getTimeoutMillis() {
    return this.timeoutMillis;
  }

  public ThreadLocal<Executor> getThreadLocalExecutor() {
    return this.threadLocalExecutor;
  }

  public void setResult(Object result) {
    this.result = result;
  }

  public void setClosed(boolean closed) {
    // a closed pipeline may not be reopened
    if (!closed && this.closed && !closed) {
      throw new IllegalStateException("已经 closed 的 pipeline 禁止 重新标记打开");
    } else {
      this.closed = closed;
    }
  }

  public void setDeadlineMillis(long deadlineMillis) {
    this.deadlineMillis = deadlineMillis;
  }

  public void setCallbackExecutor(Executor callbackExecutor) {
    this.callbackExecutor = callbackExecutor;
  }

  public void setExecutor(Executor executor) {
    this.defaultExecutor = executor;
  }

  public void setTimeoutMillis(long timeoutMillis) {
    this.timeoutMillis = timeoutMillis;
  }

  public PipelineContext() {
    this.threadLocalExecutor = new ThreadLocal<Executor>();
    this.defaultExecutor = PipelineContextKt.getDefaultProcessExecutor();
    this.callbackExecutor = PipelineContextKt.getMainThreadExecutor();
  }
}
