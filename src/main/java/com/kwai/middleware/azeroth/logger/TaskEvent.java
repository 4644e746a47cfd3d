/*
 * Immutable background-task event with an event id, common parameters, an action and optional
 * params, type, status, operation type and direction, session id and details. Its builder is the
 * hand-written TaskEventImpl.Builder, whose buildInternal() requires eventId, commonParams and
 * action; build() then also passes action through Utils.checkAllNotNullOrEmpty.
 */
package com.kwai.middleware.azeroth.logger;

import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.kwai.middleware.azeroth.utils.Utils;

@AutoValue
public abstract class TaskEvent {

  @Deprecated
  public static Builder builder() {
    // Defaults are an empty eventId, type "BACKGROUND_TASK_EVENT" and the UNKNOWN_ status,
    // operation and direction strings, so only commonParams and action remain for the caller to
    // set.
    return new TaskEventImpl.Builder()
        .eventId("")
        .type("BACKGROUND_TASK_EVENT")
        .status("UNKNOWN_STATUS")
        .operationType("UNKNOWN_OPERATION")
        .operationDirection("UNKNOWN_OPERATION_DIRECTION");
  }

  /**
   * 事件 ID
   */
  public abstract String eventId();

  public abstract CommonParams commonParams();

  /**
   * 任务唯一标识
   */
  public abstract String action();

  @Nullable
  public abstract String params();

  /**
   * 任务类型
   */
  @Nullable
  public abstract String type();

  /**
   * 任务状态
   */
  @Nullable
  public abstract String status();

  /**
   * 任务操作类型
   */
  @Nullable
  public abstract String operationType();

  @Nullable
  public abstract String operationDirection();

  @Nullable
  public abstract String sessionId();

  @Nullable
  public abstract String details();

  @AutoValue.Builder
  public abstract static class Builder {

    public abstract Builder commonParams(CommonParams commonParams);

    public abstract Builder action(String action);

    public abstract Builder params(@Nullable String params);

    public abstract Builder type(String type);

    public abstract Builder status(String status);

    public abstract Builder operationType(String operationType);

    public abstract Builder operationDirection(String operationDirection);

    public abstract Builder details(@Nullable String details);

    public abstract Builder eventId(String eventId);

    public abstract Builder sessionId(@Nullable String sessionId);

    abstract TaskEvent buildInternal();

    public TaskEvent build() {
      TaskEvent taskEvent = buildInternal();
      // This runs after buildInternal(), whose missing-field exception is thrown first if action
      // was never set.
      Utils.checkAllNotNullOrEmpty(taskEvent.action());
      return taskEvent;
    }
  }
}
