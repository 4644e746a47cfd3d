package analytics.config;

import android.text.TextUtils;

import com.kwai.logger.j;
import com.kwai.logger.l;
import com.kwai.logger.m;

import java.nio.charset.Charset;

public class LogHelper {

    public static void info(String tag, String content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        try {
            j.j(tag, new String(content.getBytes(),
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
            j.l(tag, new String(content.getBytes(),
                    Charset.forName("UTF-8")));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static void error(String tag, String content, Throwable tr) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        try {
            j.k(tag, new String(content.getBytes(),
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
            j.m(tag, new String(content.getBytes(),
                    Charset.forName("UTF-8")));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static void uploadLogs() {
        try {
            j.w("", new m(){
                @Override
                public void a(long progress, long total) {

                }

                @Override
                public void b(int stateCode, String stateMsg) {
                    l.a(this,stateCode,stateMsg);
                }

                @Override
                public void onSuccess() {
                    l.c(this);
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
            j.z(tag, new String(content.getBytes(),
                    Charset.forName("UTF-8")));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

}
