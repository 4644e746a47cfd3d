package com.kwai.component.picture.util;

public final class BuildConfig {
  public BuildConfig() {
  }
}
