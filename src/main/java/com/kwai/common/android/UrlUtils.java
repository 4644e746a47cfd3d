package com.kwai.common.android;

/** What kind of place a url or path names. */
public final class UrlUtils {
    private UrlUtils() {
    }

    public static boolean isNetworkUrl(String url) {
        return url != null && (url.startsWith("http://") || url.startsWith("https://"));
    }

    public static boolean isFileUri(String url) {
        return url != null && url.startsWith("file://");
    }

    public static boolean isLocalPath(String url) {
        return url != null && url.startsWith("/");
    }
}
