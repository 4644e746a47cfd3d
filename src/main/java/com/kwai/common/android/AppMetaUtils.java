package com.kwai.common.android;

import android.content.Context;

/** A value of the manifest's application meta-data; "" when absent. */
public final class AppMetaUtils {
    private AppMetaUtils() {
    }

    public static String getMetaData(Context context, String key) {
        return MetaDataUtils.getString(context, key);
    }
}
