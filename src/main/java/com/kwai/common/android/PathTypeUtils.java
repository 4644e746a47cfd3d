package com.kwai.common.android;

/** What kind of place a url or path names, resource ids included. */
public final class PathTypeUtils {
    private PathTypeUtils() {
    }

    public static boolean isNetworkUrl(String url) {
        return UrlUtils.isNetworkUrl(url);
    }

    public static boolean isFileUri(String url) {
        return UrlUtils.isFileUri(url);
    }

    /** A resource reference: an android.resource:// uri or a bare number. */
    public static boolean isResourceId(String path) {
        return path != null && (path.startsWith("android.resource://") || path.matches("\\d+"));
    }
}
