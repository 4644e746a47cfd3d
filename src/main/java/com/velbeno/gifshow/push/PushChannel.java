package com.velbeno.gifshow.push;

import android.text.TextUtils;

/**
 * The push providers the app can receive from. mName is what tokens are stored and reported
 * under, mType the provider number the token endpoint is sent.
 */
public enum PushChannel {
    UNKNOWN("unknown", 0),
    XIAOMI("xiaomi", 1),
    HUAWEI("huawei", 2),
    MEIZU("meizu", 3),
    OPPO("oppo", 4),
    VIVO("vivo", 5),
    KUAISHOU("kuaishou", 6);

    public final String mName;
    public final int mType;

    PushChannel(String name, int type) {
        mName = name;
        mType = type;
    }

    /** The channel with this name (any case), or UNKNOWN. */
    public static PushChannel parsePushChannel(String name) {
        if (!TextUtils.isEmpty(name)) {
            for (PushChannel channel : values()) {
                if (channel.mName.equalsIgnoreCase(name)) {
                    return channel;
                }
            }
        }
        return UNKNOWN;
    }
}
