/*
 * Immutable record of an API name and its duration string, with the implementation generated by
 * AutoValue. The builder pre-fills duration with an empty string, and build() runs apiName through
 * Utils.checkNotNull after the generated buildInternal().
 */
package com.kwai.middleware.azeroth.logger;

import com.google.auto.value.AutoValue;
import com.kwai.middleware.azeroth.utils.Utils;

@AutoValue
public abstract class ApiCostStatEvent {

  public static Builder builder() {
    return new AutoValue_ApiCostStatEvent.Builder().duration("");
  }

  public abstract String apiName();

  public abstract String duration();

  @AutoValue.Builder
  public abstract static class Builder {

    public abstract Builder apiName(String apiName);

    public abstract Builder duration(String duration);

    abstract ApiCostStatEvent buildInternal();

    public ApiCostStatEvent build() {
      ApiCostStatEvent apiCostStatEvent = buildInternal();
      Utils.checkNotNull(apiCostStatEvent.apiName());
      return apiCostStatEvent;
    }
  }
}
