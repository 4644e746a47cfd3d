/*
 * Gives the absolute path of the Camera folder inside the public DCIM directory, creating the
 * folder first when it does not exist yet.
 */
package com.kwai.common.io;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public final class StoragePathUtils {
    private StoragePathUtils() {
    }

    /** The shared camera folder (DCIM/Camera), made if missing. */
    public static String getCompatibleCameraPath(Context context) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
