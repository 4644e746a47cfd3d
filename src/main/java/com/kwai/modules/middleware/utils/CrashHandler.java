/*
 * Handles uncaught exceptions. It writes a crash report into the app's external files directory,
 * then passes the throwable on to the handler that was the default before it. There is one report
 * file per day. If that day's file already exists, it is copied aside and appended after the new
 * report, so the newest crash comes first. If the deepest cause is an OutOfMemoryError, a heap
 * dump is also written. Any failure while logging is caught, so the earlier handler still runs.
 */
package com.kwai.modules.middleware.utils;

import android.content.Context;
import android.os.Build;
import android.os.Debug;
import android.os.Environment;

import com.kwai.common.android.SystemUtils;
import com.kwai.common.io.FileUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    /**
     * Set only when the external files directory exists. While it is null, writeCrashLog writes
     * nothing.
     */
    private static String crashDir;
    private Context appContext;

    /**
     * Taken when the handler is built, so it is whichever handler was the default at install time.
     * That handler also runs for every crash.
     */
    private final Thread.UncaughtExceptionHandler defaultHandler;

    private CrashHandler(Context context) {
        appContext = context.getApplicationContext();
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        File externalFilesDir = appContext.getExternalFilesDir(null);
        if (null != externalFilesDir) {
            crashDir = externalFilesDir.getPath();
        }
    }

    private void writeCrashLog(Throwable ex) {
        // Logging is skipped unless external storage is mounted.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return;
        }
        if (crashDir == null) {
            return;
        }
        File dir = new File(crashDir);
        // If the path exists but is a file, logging is skipped. If the path is missing, the
        // directories are created.
        if (dir.exists()) {
            if (!dir.isDirectory()) {
                return;
            }
        } else {
            dir.mkdirs();
        }
        // The name is "crash_" followed by today's date as yyyy-MM-dd, then ".txt". A second crash
        // on the same day reuses the file.
        String fileName = formatFileName("crash_%s.txt");
        File crashFile = new File(dir, fileName);
        File tmpFile = null;
        if (crashFile.exists()) {
            // Any stale crash.tmp is deleted first. Today's existing report is then copied there,
            // because the writer below truncates the file.
            tmpFile = new File(dir, "crash.tmp");
            if (tmpFile.exists()) {
                tmpFile.delete();
            }
            try {
                FileUtils.copyFile(crashFile, tmpFile);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        try {
            // Because append is false, the file now holds only the new report until the saved copy
            // is appended in the finally block.
            PrintWriter cPrintWriter = new PrintWriter(
                    new BufferedWriter(new FileWriter(crashFile, false)));
            cPrintWriter.println(
                    "************* START " + com.kwai.common.date.DateUtils.formatDateTime(
                            System.currentTimeMillis()) + " *******************");
            writeDeviceInfo(cPrintWriter);
            cPrintWriter.println();
            ex.printStackTrace(cPrintWriter);
            cPrintWriter.println("************************* END ***************************");
            cPrintWriter.println();
            cPrintWriter.close();
        } catch (Exception e) {

        } finally {
            // the earlier log of the same day goes after the new one
            if (tmpFile != null) {
                // This runs even when writing the new report failed, so the earlier reports of the
                // day are put back.
                FileUtils.appendFile(tmpFile, crashFile);
                tmpFile.delete();
            }
        }

        // Only the root cause is checked. An OutOfMemoryError wrapped inside another exception
        // still triggers the heap dump.
        Throwable rootCause = getRootCause(ex);
        if (null != rootCause) {
            if (rootCause instanceof OutOfMemoryError) {
                // The format has no placeholder, so the dump is always named crash.hprof.
                fileName = formatFileName("crash.hprof");
                crashFile = new File(dir, fileName);
                try {
                    Debug.dumpHprofData(crashFile.getAbsolutePath());
                } catch (Exception e) {

                }
            }
        }
    }

    private String formatFileName(String format) {
        return String.format(format, com.kwai.common.date.DateUtils.formatCurrentTime("yyyy-MM-dd"));
    }

    /**
     * Follows getCause() down to the last throwable in the chain. If there is no cause, the
     * argument itself is returned, so the result is never null for a non-null argument.
     */
    private Throwable getRootCause(Throwable e) {
        Throwable result = e;
        Throwable temp = e.getCause();
        while (null != temp) {
            result = temp;
            temp = result.getCause();
        }
        return result;
    }

    /**
     * Writes the app version as name_code and the OS version as name_code. It then writes the
     * vendor, model and CPU ABI. Last come the native heap figures from Debug, in bytes, and the
     * Debug.MemoryInfo figures, in kB.
     */
    private void writeDeviceInfo(PrintWriter writer) {
        writer.println(com.kwai.common.date.DateUtils.formatDateTime(System.currentTimeMillis()));
        writer.print("App Version: ");
        writer.print(SystemUtils.getAppVersionName(appContext));
        writer.print('_');
        writer.println(SystemUtils.getAppVersionCode(appContext));

        writer.print("OS Version: ");
        writer.print(SystemUtils.getOsVersionName());
        writer.print("_");
        writer.println(SystemUtils.getOsVersionCode());

        writer.print("Vendor: ");
        writer.println(Build.MANUFACTURER);

        writer.print("Model: ");
        writer.println(Build.MODEL);

        writer.print("CPU ABI: ");
        writer.println(Build.CPU_ABI);

        writer.print("Debug.NativeHeapAllocated: ");
        writer.println(Debug.getNativeHeapAllocatedSize());

        writer.print("Debug.NativeHeapFree: ");
        writer.println(Debug.getNativeHeapFreeSize());

        writer.print("Debug.NativeHeapSize: ");
        writer.println(Debug.getNativeHeapSize());

        Debug.MemoryInfo meminfo = new Debug.MemoryInfo();
        Debug.getMemoryInfo(meminfo);
        writer.print("Debug.MemInfo.dalvikPss: ");
        writer.println(meminfo.dalvikPss);
        writer.print("Debug.MemInfo.dalvikPrivateDirty: ");
        writer.println(meminfo.dalvikPrivateDirty);
        writer.print("Debug.MemInfo.dalvikSharedDirty: ");
        writer.println(meminfo.dalvikSharedDirty);
        writer.print("Debug.MemInfo.nativePss: ");
        writer.println(meminfo.nativePss);
        writer.print("Debug.MemInfo.nativePrivateDirty: ");
        writer.println(meminfo.nativePrivateDirty);
        writer.print("Debug.MemInfo.nativeSharedDirty: ");
        writer.println(meminfo.nativeSharedDirty);
        writer.print("Debug.MemInfo.otherPss: ");
        writer.println(meminfo.otherPss);
        writer.print("Debug.MemInfo.otherPrivateDirty: ");
        writer.println(meminfo.otherPrivateDirty);
        writer.print("Debug.MemInfo.otherSharedDirty: ");
        writer.println(meminfo.otherSharedDirty);
        writer.print("Debug.MemInfo.totalPss: ");
        writer.println(meminfo.getTotalPss());
        writer.print("Debug.MemInfo.totalPrivateDirty: ");
        writer.println(meminfo.getTotalPrivateDirty());
        writer.print("Debug.MemInfo.totalSharedDirty: ");
        writer.println(meminfo.getTotalSharedDirty());
    }

    public static void install(Context context, boolean enable) {
        if (enable) {
            // If enable is false, the default handler is left as it was.
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(context));
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // A null throwable returns at once, without calling the earlier handler.
        if (ex == null) {
            return;
        }
        try {
            writeCrashLog(ex);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }
}
