/*
 * Turns local files and paths into file-scheme Uri values; each File overload after fromFile(File)
 * forwards to it.
 */
package com.kwai.common.util;

import android.net.Uri;

import java.io.File;

/** file:// uris for local files; a null file gives a null uri. */
public final class FileUriUtils {
    private FileUriUtils() {
    }

    public static Uri fromFile(File file) {
        return file == null ? null : Uri.fromFile(file);
    }

    public static Uri fromFile(String path) {
        // Uri.fromFile uses the absolute path, so a relative path is resolved against the working
        // directory.
        return path == null ? null : Uri.fromFile(new File(path));
    }

    public static Uri fileToUri(File file) {
        return fromFile(file);
    }

    public static Uri file2Uri(File file) {
        return fromFile(file);
    }

    public static Uri getUri(File file) {
        return fromFile(file);
    }

    public static Uri getUriFromFile(File file) {
        return fromFile(file);
    }

    public static Uri toUri(File file) {
        return fromFile(file);
    }
}
