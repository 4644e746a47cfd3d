/*
 * Immutable exception report holding common parameters, a type name, a message and an optional
 * stack. The builder accepts an int exception type, which describeType turns into the stored name,
 * and build() passes message through Utils.checkNotNullOrEmpty.
 */
package com.kwai.middleware.azeroth.logger;

import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.kwai.middleware.azeroth.utils.Utils;

@AutoValue
public abstract class ExceptionEvent {

  public static Builder builder() {
    // Code 2 is not a listed case, so the default name is "EXCEPTION"; a later type() or
    // typeName() call overwrites it.
    return new AutoValue_ExceptionEvent.Builder()
        .type(2);
  }

  public abstract CommonParams commonParams();

  /**
   * 异常类型，由{@link #describeType(int)}来描述
   */
  public abstract String typeName();

  /**
   * 异常堆栈
   */
  @Nullable
  public abstract String stack();

  public abstract String message();

  @AutoValue.Builder
  public abstract static class Builder {

    public abstract Builder commonParams(CommonParams commonParams);

    public Builder type(@ExceptionType int type) {
      typeName(describeType(type));
      return this;
    }

    public abstract Builder typeName(String typeName);

    public abstract Builder message(String message);

    public abstract Builder stack(@Nullable String stack);

    abstract ExceptionEvent buildInternal();

    public ExceptionEvent build() {
      ExceptionEvent exceptionEvent = buildInternal();
      Utils.checkNotNullOrEmpty(exceptionEvent.message());
      return exceptionEvent;
    }
  }

  /**
   * Maps codes 0, 1 and 3 to 7 onto fixed names; 2, negatives and every other unlisted value fall
   * through to "EXCEPTION", so for example 9 gives "EXCEPTION".
   */
  public static String describeType(@ExceptionType int type) {
    switch (type) {
      case 0:
        return "UNKNOWN_TYPE";
      case 1:
        return "CRASH";
      case 3:
        return "ANR";
      case 4:
        return "NATIVE_CRASH";
      case 5:
        return "OOM";
      case 6:
        return "FLUTTER_EXCEPTION";
      case 7:
        return "OOM_STACKS";
      default:
        return "EXCEPTION";
    }
  }
}
