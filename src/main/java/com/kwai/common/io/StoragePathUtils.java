package com.kwai.common.io;

import android.content.Context;
import android.os.Environment;
import java.io.File;

/** Where photos are saved: the shared camera folder, DCIM/Camera. */
public final class StoragePathUtils {
    private StoragePathUtils() {
    }

    public static String getCompatibleCameraPath(Context context) {
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        if (dcim == null) {
            dcim = new File(context.getFilesDir(), Environment.DIRECTORY_DCIM);
        }
        return new File(dcim, "Camera").getAbsolutePath();
    }
}
