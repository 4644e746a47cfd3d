/*
 * Stand-in for the Bugly crash-report SDK (com.tencent.bugly:crashreport). The served SDK sends to
 * its vendor's server as soon as it is initialised, which no run here may reach; this one keeps the
 * reports on the phone: after initCrashReport an uncaught exception is written, with the app id,
 * channel, version, user id and user data, to files/crash-reports/ and then handed to the handler
 * that was there before. Only the members the app calls.
 */
package com.tencent.bugly.crashreport;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.Map;
import java.util.TreeMap;

public final class CrashReport {
    private static final Map<String, String> userData = new TreeMap<>();
    private static String userId;
    private static String appId;
    private static UserStrategy strategy;
    private static Thread.UncaughtExceptionHandler next;

    private CrashReport() {
    }

    public static class UserStrategy {
        private String appChannel;
        private String appVersion;
        private String appPackageName;

        public UserStrategy(Context context) {
            appPackageName = context.getPackageName();
        }

        public String getAppChannel() { return appChannel; }

        public void setAppChannel(String channel) { appChannel = channel; }

        public String getAppVersion() { return appVersion; }

        public void setAppVersion(String version) { appVersion = version; }

        public String getAppPackageName() { return appPackageName; }

        public void setAppPackageName(String packageName) { appPackageName = packageName; }
    }

    public static synchronized void putUserData(Context context, String key, String value) {
        userData.put(key, value);
    }

    public static synchronized void setUserId(String id) {
        userId = id;
    }

    public static synchronized void initCrashReport(Context context, String id, boolean debug, UserStrategy userStrategy) {
        appId = id;
        strategy = userStrategy != null ? userStrategy : new UserStrategy(context);
        if (next != null) {
            return; // already watching
        }
        File dir = new File(context.getApplicationContext().getFilesDir(), "crash-reports");
        next = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> {
            write(dir, thread, error);
            if (next != null) {
                next.uncaughtException(thread, error);
            }
        });
    }

    private static synchronized void write(File dir, Thread thread, Throwable error) {
        dir.mkdirs();
        try (PrintWriter out = new PrintWriter(new FileWriter(new File(dir, System.currentTimeMillis() + ".txt")))) {
            out.println("app " + appId + " " + strategy.appPackageName + " " + strategy.appVersion
                    + " channel " + strategy.appChannel);
            out.println("user " + userId + " " + userData);
            out.println("thread " + thread.getName());
            error.printStackTrace(out);
        } catch (java.io.IOException ignored) {
            // a report that can't be written is lost, as the SDK's would be without a network
        }
    }
}
