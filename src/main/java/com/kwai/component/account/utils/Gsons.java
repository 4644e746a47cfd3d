/*
 * Exposes shared static Gson objects for the library group, created once when the class is first
 * loaded.
 */
package com.kwai.component.account.utils;

import androidx.annotation.RestrictTo;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class Gsons {
    public static final GsonBuilder builder;
    public static final Gson gson;

    static {
        new GsonBuilder()
                .serializeSpecialFloatingPointValues()
                .disableHtmlEscaping()
                .serializeSpecialFloatingPointValues()
                .create();

        builder = new GsonBuilder();
        // gson comes from its own default builder, so later changes made through builder never
        // affect it.
        gson = new GsonBuilder().create();
    }
}
