/*
 * Stand-in for the middleware SDK's per-module debugger (com.kwai.middleware.azeroth.debug.Debugger,
 * served by no registry): each line goes to Azeroth's logger under "<module>/<tag>".
 */
package com.kwai.middleware.azeroth.debug;

import com.kwai.middleware.azeroth.Azeroth;

public class Debugger {
    private final String module;

    public Debugger(String module) {
        this.module = module;
    }

    private String tag(String tag) {
        return module + "/" + tag;
    }

    public void v(String tag, String msg) {
        Azeroth.get().getLogger().d(tag(tag), msg);
    }

    public void d(String tag, String msg) {
        Azeroth.get().getLogger().d(tag(tag), msg);
    }

    public void i(String tag, String msg) {
        Azeroth.get().getLogger().i(tag(tag), msg);
    }

    public void w(String tag, String msg) {
        Azeroth.get().getLogger().w(tag(tag), msg);
    }

    public void e(String tag, String msg) {
        Azeroth.get().getLogger().e(tag(tag), msg);
    }

    public void logThrowable(String tag, Throwable t) {
        Azeroth.get().getLogger().e(tag(tag), String.valueOf(t.getMessage()), t);
    }
}
