package com.kwai.component.extensions.heifwriter;

public final class BuildConfig {
  public BuildConfig() {
  }
}
