/*
 * Stand-in for the middleware SDK's Kotlin facade (com.kwai.middleware.azeroth.Azeroth2, served by
 * no registry), which the web container reaches through INSTANCE: the context (from the tree's
 * Azeroth), one shared Gson, a named debugger and the exception handler, which reports through
 * Azeroth's logger.
 */
package com.kwai.middleware.azeroth;

import android.content.Context;

import com.google.gson.Gson;
import com.kwai.middleware.azeroth.debug.Debugger;
import com.kwai.middleware.azeroth.handler.ExceptionHandler;

public final class Azeroth2 {
    public static final Azeroth2 INSTANCE = new Azeroth2();

    private final Gson gson = new Gson();
    private final ExceptionHandler exceptionHandler =
            e -> Azeroth.get().getLogger().e("Azeroth", String.valueOf(e.getMessage()), e);

    private Azeroth2() {
    }

    public Context getContext() {
        return Azeroth.get().getContext();
    }

    public Gson getGson() {
        return gson;
    }

    public Debugger getDebugger(String name) {
        return new Debugger(name);
    }

    public ExceptionHandler getExceptionHandler() {
        return exceptionHandler;
    }
}
