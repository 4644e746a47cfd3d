package com.kwai.common.android;

import android.content.Context;

public final class StorageUtils {
    private StorageUtils() {
    }

    /** The app's private files folder, as a path. */
    public static String getInternalDataFilesDir(Context context) {
        return context.getFilesDir().getAbsolutePath();
    }
}
