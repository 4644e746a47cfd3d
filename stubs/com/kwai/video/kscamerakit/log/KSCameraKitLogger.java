// Stand-in for the KSCameraKit device-configuration SDK (not served by any registry): only the members the code calls.
package com.kwai.video.kscamerakit.log;

/** Where the SDK writes its log. */
public interface KSCameraKitLogger {
    void v(String tag, String msg);
    void d(String tag, String msg);
    void i(String tag, String msg);
    void w(String tag, String msg);
    void e(String tag, String msg, Throwable throwable);
}
