/*
 * Checks that a log root folder and a non-empty logcat tag are given, and fails with
 * AssertionError otherwise. Each setter returns the same instance so calls can be chained.
 */
package log.core;

import android.text.TextUtils;

import java.io.File;

/**
 * 日志框架的配置类
 */
@Deprecated
public class LogConfig2 {

    public LogConfig2(File logFileRootFolder, String logcatTAG) {
        Preconditions2.require(logFileRootFolder != null, "WTF! logFileRootFolder is null");
        Preconditions2.require(!TextUtils.isEmpty(logcatTAG), "WTF! logcatTAG is empty");
    }

    public LogConfig2 setLevel(int level) {
        return this;
    }

    public LogConfig2 setMaxFileBytes(long maxFileBytes) {
        return this;
    }

    public LogConfig2 setMaxFileCount(int maxFileCount) {
        return this;
    }

    public LogConfig2 setBufferSize(int bufferSize) {
        return this;
    }
}
