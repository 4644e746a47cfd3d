/*
 * Immutable set of parameters that custom stat, custom proto, element show, exception, page and
 * task events each embed. builder() pre-fills name, realtime, debug, sampleRate and platform and
 * leaves category null and page unset, so page is the field a caller must supply before build().
 */
package com.kwai.middleware.azeroth.logger;

import androidx.annotation.FloatRange;
import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.kwai.middleware.azeroth.utils.Utils;

@AutoValue
public abstract class CommonParams {

  public static Builder builder() {
    // Defaults are name "NATIVE", not realtime, not debug, sampleRate 1.0 (the top of its 0..1
    // range) and an empty platform.
    return new AutoValue_CommonParams.Builder()
        .name("NATIVE")
        .realtime(false)
        .debug(false)
        .sampleRate(1.0f)
        .platform("");
  }

  @Nullable
  public abstract String category();

  public abstract String name();

  public abstract boolean realtime();

  public abstract boolean debug();

  @FloatRange(from = 0, to = 1)
  public abstract float sampleRate();

  public abstract String page();

  @Nullable
  public abstract String platform();

  @AutoValue.Builder
  public abstract static class Builder {

    public abstract Builder category(@Nullable String category);

    public abstract Builder name(String name);

    public abstract Builder realtime(boolean realtime);

    public abstract Builder debug(boolean debug);

    public abstract Builder sampleRate(@FloatRange(from = 0, to = 1) float sampleRate);

    public abstract Builder page(String page);

    public abstract Builder platform(@Nullable String platform);

    abstract CommonParams buildInternal();

    public CommonParams build() {
      CommonParams commonParams = buildInternal();
      Utils.checkNotNull(commonParams.page());
      return commonParams;
    }
  }
}
