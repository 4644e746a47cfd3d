/*
 * File helpers over java.io.File: existence checks, directory creation, reading a file as UTF-8
 * text, copying and appending through IoUtils.copy, and recursive deletion. copyFile opens the
 * source and hands the stream to writeToFile, which makes the parent directory and overwrites the
 * destination.
 */
package com.kwai.common.io;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** File checks and copies by path or File; null or missing files count as absent. */
public final class FileUtils {
    private FileUtils() {
    }

    public static boolean exists(String path) {
        // A null or empty path counts as absent before any File is made.
        return path != null && !path.isEmpty() && new File(path).exists();
    }

    public static boolean exists(File file) {
        return file != null && file.exists();
    }

    public static boolean isFileExist(String path) {
        return exists(path) && new File(path).isFile();
    }

    public static boolean isDirectory(String path) {
        return exists(path) && new File(path).isDirectory();
    }

    public static InputStream openInputStream(File file) throws FileNotFoundException {
        return new FileInputStream(file);
    }

    public static boolean mkdirs(String path) {
        if (path == null) {
            return false;
        }
        File dir = new File(path);
        // True when the directory is already there or was made; false when the path is an existing
        // file or creation failed.
        return dir.isDirectory() || dir.mkdirs();
    }

    public static String readString(String path) throws IOException {
        try (InputStream in = new FileInputStream(path)) {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            IoUtils.copy(in, out);
            // The bytes are decoded as UTF-8; malformed sequences become replacement characters
            // rather than an error.
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    public static void writeToFile(InputStream in, File dest) throws IOException {
        // Parent directories are made first so the FileOutputStream can open; dest is truncated
        // and overwritten. The input stream is left open for the caller.
        File parent = dest.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(dest)) {
            IoUtils.copy(in, out);
        }
    }

    public static void copyFile(File src, File dest) throws IOException {
        try (InputStream in = new FileInputStream(src)) {
            writeToFile(in, dest);
        }
    }

    /** Appends the contents of src to the end of dest; false when that could not be done. */
    public static boolean appendFile(File src, File dest) {
        // Opening dest in append mode creates it when missing. Any IOException, including a
        // missing src, gives false, and bytes already written stay.
        try (InputStream in = new FileInputStream(src); FileOutputStream out = new FileOutputStream(dest, true)) {
            IoUtils.copy(in, out);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Deletes a file or a whole directory tree; true when nothing is left. */
    public static boolean delete(File file) {
        if (file == null || !file.exists()) {
            return true;
        }
        // listFiles gives null when the directory cannot be read, and the loop is skipped then.
        File[] children = file.isDirectory() ? file.listFiles() : null;
        if (children != null) {
            for (File child : children) {
                // Children go first because a directory deletes only when empty; their results are
                // not checked here, so a child left behind makes the final delete return false.
                delete(child);
            }
        }
        return file.delete();
    }

    public static boolean deleteFile(String path) {
        // A null path counts as already deleted.
        return path == null || delete(new File(path));
    }

    public static boolean deleteQuietly(File file) {
        try {
            return delete(file);
        } catch (SecurityException e) {
            return false;
        }
    }
}
