package com.kwai.common.android;

import android.content.Context;

public final class SystemUtils2 {
    private SystemUtils2() {
    }

    public static String getVersionName(Context context) {
        return SystemUtils.getVersionName(context);
    }
}
