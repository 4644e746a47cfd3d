/*
 * Names the app moments at which a request can be timed; @Keep stops shrinkers from renaming it.
 */
package com.velbeno.gifshow.push.network;

import androidx.annotation.Keep;

@Keep
public enum ApiRequestTiming {
    DEFAULT,

    COLD_START,

    ON_HOME_PAGE_CREATED,

    ON_FOREGROUND,

    ON_BACKGROUND,

    LOGIN,

    LOGOUT,

    AFTER_STARTUP,

    AFTER_ABTEST,

    NETWORK_CHANGED,

    BUSY_TIME,

    BUSY_TIME_NON_DEFAULT
}
