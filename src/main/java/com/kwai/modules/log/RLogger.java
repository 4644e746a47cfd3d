/*
 * LogcatLogger whose isLoggable always passes and whose untagged calls use "RLogger" rather than
 * the caller's class name.
 */
package com.kwai.modules.log;

import androidx.annotation.Nullable;

public class RLogger extends LogcatLogger {

    @Override
    public String popTag() {
        String tag = popExplicitTag();
        return tag == null ? "RLogger" : tag;
    }

    @Override
    public boolean isLoggable(@Nullable String tag, LEVEL level) {
        return true;
    }
}
