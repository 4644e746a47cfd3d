/*
 * Static wrappers over LogFacade that drop null or empty messages and re-decode each message as
 * UTF-8. They catch any Throwable the logger throws and print its stack trace, so logging never
 * throws to the caller. The one-argument forms log under an empty tag, and Tagged binds one tag to
 * info, debug and error calls. uploadLogs starts a log upload and passes its result to
 * UploadReport.
 */
package analytics.config;

import android.text.TextUtils;

import com.kwai.logger.LogFacade;
import com.kwai.logger.UploadListener;
import com.kwai.logger.UploadReport;

import java.nio.charset.Charset;

public class LogHelper {

    public static void info(String tag, String content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        try {
            // getBytes encodes with the platform default charset, and the bytes are decoded back
            // as UTF-8. When the default is UTF-8, as on Android, the text comes back unchanged.
            LogFacade.info(tag, new String(content.getBytes(),
                    Charset.forName("UTF-8")));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static void warn(String tag, String content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        try {
            LogFacade.warn(tag, new String(content.getBytes(),
                    Charset.forName("UTF-8")));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * The one-argument error form and Tagged.error pass null for tr.
     */
    public static void error(String tag, String content, Throwable tr) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        try {
            LogFacade.error(tag, new String(content.getBytes(),
                    Charset.forName("UTF-8")), tr);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static void debug(String tag, String content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        try {
            LogFacade.debug(tag, new String(content.getBytes(),
                    Charset.forName("UTF-8")));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Progress updates are ignored. Failure and success are passed to UploadReport along with the
     * listener itself.
     */
    public static void uploadLogs() {
        try {
            LogFacade.upload("", new UploadListener(){
                @Override
                public void onProgress(long progress, long total) {

                }

                @Override
                public void onFailure(int stateCode, String stateMsg) {
                    UploadReport.failed(this,stateCode,stateMsg);
                }

                @Override
                public void onSuccess() {
                    UploadReport.succeeded(this);
                }


            });
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static void trace(String tag, String content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        try {
            LogFacade.trace(tag, new String(content.getBytes(),
                    Charset.forName("UTF-8")));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs under an empty tag, as the other one-argument forms do.
     */
    public static void debug(String content) {
        debug("", content);
    }

    public static void info(String content) {
        info("", content);
    }

    public static void error(String content) {
        error("", content, null);
    }

    /** The same logging under one tag: LogHelper.tag("x").debug(msg). */
    public static Tagged tag(String tag) {
        return new Tagged(tag);
    }

    /**
     * Same as tag; each call returns a new Tagged.
     */
    public static Tagged withTag(String tag) {
        return new Tagged(tag);
    }

    public static final class Tagged {
        private final String tag;

        Tagged(String tag) {
            this.tag = tag;
        }

        /**
         * log is another name for info.
         */
        public void log(String content) {
            LogHelper.info(tag, content);
        }

        public void debug(String content) {
            LogHelper.debug(tag, content);
        }

        public void info(String content) {
            LogHelper.info(tag, content);
        }

        public void error(String content) {
            LogHelper.error(tag, content, null);
        }
    }
}
