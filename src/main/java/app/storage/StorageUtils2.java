/*
 * Returns the absolute path of the device's primary shared external storage directory.
 */
package app.storage;

import android.os.Environment;

public class StorageUtils2 {
    public static String getExternalStorageDir() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }
}
