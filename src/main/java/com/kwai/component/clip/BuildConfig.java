package com.kwai.component.clip;

public final class BuildConfig {
}
