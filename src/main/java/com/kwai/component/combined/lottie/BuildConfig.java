package com.kwai.component.combined.lottie;

public final class BuildConfig {
  public BuildConfig() {
  }
}
