/*
 * Immutable event carrying common parameters, a type string, a raw byte payload and optional extra
 * text, and passed to EventLogger.addCustomProtoEvent. builder() sets no defaults, so
 * commonParams, type and payload must all be set; build() then passes type and payload through
 * Utils.checkNotNullOrEmpty.
 */
package com.kwai.middleware.azeroth.logger;

import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.kwai.middleware.azeroth.utils.Utils;

@AutoValue
public abstract class CustomProtoEvent {

  public static Builder builder() {
    return new AutoValue_CustomProtoEvent.Builder();
  }

  public abstract CommonParams commonParams();

  public abstract String type();

  public abstract byte[] payload();

  @Nullable
  public abstract String extra();

  @AutoValue.Builder
  public abstract static class Builder {

    public abstract Builder commonParams(CommonParams commonParams);

    public abstract Builder type(String type);

    public abstract Builder payload(byte[] payload);

    public abstract Builder extra(@Nullable String extra);

    abstract CustomProtoEvent buildInternal();

    public CustomProtoEvent build() {
      CustomProtoEvent customProtoEvent = buildInternal();
      Utils.checkNotNullOrEmpty(customProtoEvent.type());
      Utils.checkNotNullOrEmpty(customProtoEvent.payload());
      return customProtoEvent;
    }
  }
}
