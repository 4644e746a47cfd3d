/*
 * Immutable element-exposure event keyed by an element id, with common parameters, an element type
 * and optional value and extra text; EventLogger.addElementShowEvent takes it with or without a
 * PageContext. The deprecated builder() defaults elementType to an empty string, and build()
 * passes elementId through Utils.checkNotNullOrEmpty.
 */
package com.kwai.middleware.azeroth.logger;

import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.kwai.middleware.azeroth.utils.Utils;

@AutoValue
public abstract class ElementShowEvent {

  @Deprecated
  public static Builder builder() {
    return new AutoValue_ElementShowEvent.Builder().elementType("");
  }

  public abstract String elementId();

  public abstract CommonParams commonParams();

  public abstract String elementType();

  @Nullable
  public abstract String value();

  @Nullable
  public abstract String extra();

  @AutoValue.Builder
  public abstract static class Builder {

    public abstract Builder elementId(String elementId);

    public abstract Builder commonParams(CommonParams commonParams);

    public abstract Builder value(@Nullable String value);

    public abstract Builder extra(@Nullable String extra);

    public abstract Builder elementType(String elementType);

    abstract ElementShowEvent buildInternal();

    public ElementShowEvent build() {
      ElementShowEvent elementShowEvent = buildInternal();
      Utils.checkNotNullOrEmpty(elementShowEvent.elementId());
      return elementShowEvent;
    }
  }
}
