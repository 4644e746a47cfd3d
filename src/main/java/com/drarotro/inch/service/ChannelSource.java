package com.drarotro.inch.service;

import android.content.Context;

/** Supplies the app's release channel. */
public interface ChannelSource {
    String getChannel(Context context);
}
