package com.drarotro.inch.channel;

import android.content.Context;

/** The channel this build was released on (assets/channel.mf, else the last one stored). */
public final class ReleaseChannelManager {
    private ReleaseChannelManager() {
    }

    public static String getReleaseChannel(Context context) {
        return ChannelUtil.getChannel(context);
    }

    public static String getChannel(Context context) {
        return getReleaseChannel(context);
    }
}
