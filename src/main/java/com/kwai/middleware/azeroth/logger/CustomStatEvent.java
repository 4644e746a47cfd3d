/*
 * Immutable stat event pairing common parameters with an action name, a params string and optional
 * extra text, and accepted by EventLogger.addCustomStatEvent. params may be given directly or as a
 * map, and build() passes action through Utils.checkNotNullOrEmpty.
 */
package com.kwai.middleware.azeroth.logger;

import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.kwai.middleware.azeroth.utils.CommonUtils;
import com.kwai.middleware.azeroth.utils.Utils;

import java.util.Map;

@AutoValue
public abstract class CustomStatEvent {

  public static Builder builder() {
    return new AutoValue_CustomStatEvent.Builder();
  }

  public abstract CommonParams commonParams();

  public abstract String action();

  public abstract String params();

  @Nullable
  public abstract String extra();

  @AutoValue.Builder
  public abstract static class Builder {

    public abstract Builder commonParams(CommonParams commonParams);

    public abstract Builder action(String action);

    public abstract Builder params(String params);

    public abstract Builder extra(@Nullable String extra);

    abstract CustomStatEvent buildInternal();

    /**
     * Serializes the map with CommonUtils.GSON and stores the resulting JSON text as params, which
     * replaces any earlier params value.
     */
    public Builder paramsFromMap(Map<String, String> params) {
      params(CommonUtils.GSON.toJson(params));
      return this;
    }

    public CustomStatEvent build() {
      CustomStatEvent customStatEvent = buildInternal();
      Utils.checkNotNullOrEmpty(customStatEvent.action());
      return customStatEvent;
    }
  }
}
