/*
 * Concrete TaskEvent that TaskEvent.builder() produces. Its Builder collects fields through
 * chained setters; buildInternal() requires eventId, commonParams and action and hands all ten
 * values to the private constructor. The result is an immutable object whose equals, hashCode and
 * toString cover every field.
 */
package com.kwai.middleware.azeroth.logger;

import androidx.annotation.Nullable;

final class TaskEventImpl extends TaskEvent {
  /**
   * eventId, commonParams and action are never null, because their setters reject null and
   * buildInternal() rejects them when unset.
   */
  private final String eventId;
  private final CommonParams commonParams;
  private final String action;
  /**
   * The remaining seven fields may be null, and equals, hashCode and toString each handle null for
   * them.
   */
  private final String params;
  private final String type;
  private final String status;
  private final String operationType;
  private final String operationDirection;
  private final String sessionId;
  private final String details;

  @Override
  public String action() {
    return action;
  }

  @Override
  public CommonParams commonParams() {
    return commonParams;
  }

  @Nullable
  @Override
  public String details() {
    return details;
  }

  @Override
  public String eventId() {
    return eventId;
  }

  /**
   * Tests value equality against any TaskEvent, not just this class, and reads the other side
   * through its accessors.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof TaskEvent) {
      TaskEvent that = (TaskEvent) o;
      // The three required fields are compared directly because they are non-null here. Each
      // optional field counts as equal when both sides are null or equals() holds, so status null
      // against "DONE" is unequal.
      return this.eventId.equals(that.eventId())
          && this.commonParams.equals(that.commonParams())
          && this.action.equals(that.action())
          && (this.params == null ? that.params() == null : this.params.equals(that.params()))
          && (this.type == null ? that.type() == null : this.type.equals(that.type()))
          && (this.status == null ? that.status() == null : this.status.equals(that.status()))
          && (this.operationType == null ? that.operationType() == null : this.operationType.equals(that.operationType()))
          && (this.operationDirection == null ? that.operationDirection() == null : this.operationDirection.equals(that.operationDirection()))
          && (this.sessionId == null ? that.sessionId() == null : this.sessionId.equals(that.sessionId()))
          && (this.details == null ? that.details() == null : this.details.equals(that.details()));
    }
    return false;
  }

  @Nullable
  @Override
  public String operationDirection() {
    return operationDirection;
  }

  @Nullable
  @Override
  public String operationType() {
    return operationType;
  }

  @Nullable
  @Override
  public String params() {
    return params;
  }

  /**
   * Starts at 1 and, for each field in the same order as equals, multiplies by 1000003 and XORs in
   * the field's hash, with null adding 0. For example, eventId "a" (hash 97) turns 1000003 into
   * 999970 before the next multiply, where int overflow simply wraps.
   */
  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= eventId.hashCode();
    h$ *= 1000003;
    h$ ^= commonParams.hashCode();
    h$ *= 1000003;
    h$ ^= action.hashCode();
    h$ *= 1000003;
    h$ ^= (params == null) ? 0 : params.hashCode();
    h$ *= 1000003;
    h$ ^= (type == null) ? 0 : type.hashCode();
    h$ *= 1000003;
    h$ ^= (status == null) ? 0 : status.hashCode();
    h$ *= 1000003;
    h$ ^= (operationType == null) ? 0 : operationType.hashCode();
    h$ *= 1000003;
    h$ ^= (operationDirection == null) ? 0 : operationDirection.hashCode();
    h$ *= 1000003;
    h$ ^= (sessionId == null) ? 0 : sessionId.hashCode();
    h$ *= 1000003;
    h$ ^= (details == null) ? 0 : details.hashCode();
    return h$;
  }

  @Nullable
  @Override
  public String sessionId() {
    return sessionId;
  }

  @Nullable
  @Override
  public String status() {
    return status;
  }

  @Nullable
  @Override
  public String type() {
    return type;
  }

  /**
   * Lists all ten fields by name, and null optional fields print as "null".
   */
  @Override
  public String toString() {
    return "TaskEvent{"
        + "eventId=" + eventId + ", "
        + "commonParams=" + commonParams + ", "
        + "action=" + action + ", "
        + "params=" + params + ", "
        + "type=" + type + ", "
        + "status=" + status + ", "
        + "operationType=" + operationType + ", "
        + "operationDirection=" + operationDirection + ", "
        + "sessionId=" + sessionId + ", "
        + "details=" + details
        + "}";
  }

  /**
   * The constructor is private, so instances come from Builder.buildInternal(), which has already
   * checked the required arguments.
   */
  private TaskEventImpl(
      String eventId,
      CommonParams commonParams,
      String action,
      @Nullable String params,
      @Nullable String type,
      @Nullable String status,
      @Nullable String operationType,
      @Nullable String operationDirection,
      @Nullable String sessionId,
      @Nullable String details) {
    this.eventId = eventId;
    this.commonParams = commonParams;
    this.action = action;
    this.params = params;
    this.type = type;
    this.status = status;
    this.operationType = operationType;
    this.operationDirection = operationDirection;
    this.sessionId = sessionId;
    this.details = details;
  }

  /**
   * Mutable builder whose fields start null; each buildInternal() call creates a new TaskEventImpl
   * from the values set so far, so one builder can produce several events.
   */
  static final class Builder extends TaskEvent.Builder {
    private String eventId;
    private CommonParams commonParams;
    private String action;
    private String params;
    private String type;
    private String status;
    private String operationType;
    private String operationDirection;
    private String sessionId;
    private String details;
    /**
     * Rejects null at once, so a missing action can surface later in buildInternal() only if this
     * setter was never called.
     */
    @Override
    public TaskEvent.Builder action(String action) {
      if (action == null) {
        throw new NullPointerException("Null action");
      }
      this.action = action;
      return this;
    }
    /**
     * Gathers every absent required field into one message; for example, a builder from
     * TaskEvent.builder() with only action set throws "Missing required properties: commonParams".
     */
    @Override
    TaskEvent buildInternal() {
      String missing = "";
      if (this.eventId == null) {
        missing += " eventId";
      }
      if (this.commonParams == null) {
        missing += " commonParams";
      }
      if (this.action == null) {
        missing += " action";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new TaskEventImpl(
          this.eventId,
          this.commonParams,
          this.action,
          this.params,
          this.type,
          this.status,
          this.operationType,
          this.operationDirection,
          this.sessionId,
          this.details);
    }
    /**
     * Optional fields store whatever is passed, including null.
     */
    @Override
    public TaskEvent.Builder sessionId(@Nullable String sessionId) {
      this.sessionId = sessionId;
      return this;
    }

    @Override
    public TaskEvent.Builder commonParams(CommonParams commonParams) {
      if (commonParams == null) {
        throw new NullPointerException("Null commonParams");
      }
      this.commonParams = commonParams;
      return this;
    }
    @Override
    public TaskEvent.Builder details(@Nullable String details) {
      this.details = details;
      return this;
    }
    /**
     * There is no null check here or in operationType, status and type, so these four can be set
     * to null in place of the defaults from TaskEvent.builder().
     */
    @Override
    public TaskEvent.Builder operationDirection(String operationDirection) {
      this.operationDirection = operationDirection;
      return this;
    }
    @Override
    public TaskEvent.Builder operationType(String operationType) {
      this.operationType = operationType;
      return this;
    }
    @Override
    public TaskEvent.Builder params(@Nullable String params) {
      this.params = params;
      return this;
    }
    @Override
    public TaskEvent.Builder status(String status) {
      this.status = status;
      return this;
    }
    @Override
    public TaskEvent.Builder type(String type) {
      this.type = type;
      return this;
    }
    /**
     * Overrides the abstract eventId setter and, like action and commonParams, refuses null so the
     * required field cannot be cleared.
     */
    public TaskEvent.Builder eventId(String eventId) {
      if (eventId == null) {
        throw new NullPointerException("Null eventId");
      }
      this.eventId = eventId;
      return this;
    }
  }
}
