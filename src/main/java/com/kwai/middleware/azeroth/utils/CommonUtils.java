package com.kwai.middleware.azeroth.utils;

import com.google.gson.Gson;

public final class CommonUtils {
    /** The shared Gson for the middleware's JSON. */
    public static final Gson GSON = new Gson();

    private CommonUtils() {
    }
}
