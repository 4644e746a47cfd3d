/*
 * Keeps Glide logging off until setEnabled turns it on, and then sends messages to logcat or
 * appends them to a file. Logcat output needs only the enabled flag and a non-empty tag and
 * message. File output also needs init to have found a storage directory; calls made before that
 * return without doing anything. Each file write appends one timestamped entry to glide/log.txt
 * under that directory.
 */
package com.kwai.modules.imageloader.impl.strategy.glide.log;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class GlideLogger {

    /**
     * Path of the base storage directory. Only init sets it, and it stays null if no directory
     * could be found.
     */
    private static String logDir;

    private static boolean enabled = false;

    /**
     * Set to true only once init has found a storage directory; writeToFile returns early while it
     * is false.
     */
    private static boolean initialized = false;

    /**
     * Path relative to logDir; its parent part is the subdirectory that writeToFile creates.
     */
    private static String logFileName = "glide/log.txt";

    /**
     * Only writeToFile uses this formatter, and that method is synchronized, so two calls never
     * format at the same time.
     */
    @SuppressLint("SimpleDateFormat")
    private static SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * Logs at error level to logcat and does not depend on init having run.
     */
    public static void logError(String TAG, String msg) {
        if (enabled && !TextUtils.isEmpty(TAG) && !TextUtils.isEmpty(msg)) {
            Log.e(TAG, msg);
        }
    }

    public static void logInfo(String TAG, String msg) {
        if (enabled && !TextUtils.isEmpty(TAG) && !TextUtils.isEmpty(msg)) {
            Log.i(TAG, msg);
        }
    }

    public static void init(@NonNull Context context) {
        // This is the app-specific external files directory, which is null when shared storage
        // isn't available.
        File storageDir = context.getExternalFilesDir(null);
        if (storageDir == null) {
            //noinspection deprecation
            storageDir = Environment.getExternalStorageDirectory();
        }
        // If both lookups give null, initialized stays false and file logging stays off.
        if (storageDir != null) {
            logDir = storageDir.getPath();
            initialized = true;
        }
    }

    public static boolean isEnabled() {
        return enabled;
    }

    /**
     * Each entry reads time, four spaces, tag, four spaces, message. Because the method is
     * synchronized on the class, concurrent callers can't interleave their entries.
     */
    public static synchronized void writeToFile(String tag, String msg) {
        if (!initialized) {
            return;
        }
        if (!enabled) {
            return;
        }
        if (logDir == null) {
            return;
        }

        String logMessage = timeFormat.format(new Date()) + "    " + tag + "    " + msg;
        File dir = new File(logDir);
        // Resolves to logDir/glide/log.txt. The glide subdirectory is created if missing.
        File logFile = new File(dir, logFileName);
        FileWriter fileWriter;
        BufferedWriter bufferedWriter;
        try {
            File parentDir = logFile.getParentFile();
            if (parentDir != null && !parentDir.exists()) {
                parentDir.mkdirs();
            }
            // Passing true opens the file in append mode, so entries from earlier calls are kept.
            fileWriter = new FileWriter(logFile, true);
            bufferedWriter = new BufferedWriter(fileWriter);
            // A newline is written both before and after each entry, so consecutive entries end up
            // separated by a blank line.
            bufferedWriter.newLine();
            bufferedWriter.write(logMessage);
            bufferedWriter.newLine();

            bufferedWriter.close();
            fileWriter.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The change applies at once to all three logging methods.
     */
    public static void setEnabled(boolean enabled) {
        GlideLogger.enabled = enabled;
    }
}
