/*
 * Sets the default uncaught-exception handler to one that swallows a TimeoutException raised on
 * the thread named FinalizerWatchdogDaemon, logging it. Every other throwable goes to the handler
 * that was the default when this one was built. If there was none, the process kills itself and
 * exits with status 1.
 */
package com.kwai.modules.middleware.utils;

import android.os.Process;

import com.kwai.modules.log.Logger;

import java.util.concurrent.TimeoutException;

/**
 * 处理 FinalizerWatchdogDaemon TimeOut 造成的进程被杀
 * 解决方案：单独异常捕获，屏蔽掉 FinalizerWatchdogDaemon 的 TimeOut
 */
public class FinalizerTimeoutHandler implements Thread.UncaughtExceptionHandler {
    private final Thread.UncaughtExceptionHandler mDefaultHandler;

    public FinalizerTimeoutHandler() {
        // Captured in the constructor, so installing after CrashHandler chains crashes on to it.
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        if (mDefaultHandler != null) {
            Logger.d("mDefaultHandler -> " + mDefaultHandler.getClass().getName());
        }
    }

    static public void install() {
        Thread.setDefaultUncaughtExceptionHandler(new FinalizerTimeoutHandler());
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        // Both tests must hold. A timeout on any other thread, or another error on that thread,
        // still goes to the default handling.
        if (t.getName().equals("FinalizerWatchdogDaemon") && e instanceof TimeoutException) {
            Logger.i("caught FinalizerWatchdogDaemon TimeOut Exception");//打印一个日志
            System.out.println("caught FinalizerWatchdogDaemon TimeoutException msg=" + e.getMessage());
        } else {
            //其他异常走默认逻辑处理
            if (mDefaultHandler != null) {
                mDefaultHandler.uncaughtException(t, e);
            } else {
                Process.killProcess(Process.myPid());
                System.exit(1);
            }
        }
    }
}
