package com.kwai.component.accounts.api;

public final class BuildConfig {
}
