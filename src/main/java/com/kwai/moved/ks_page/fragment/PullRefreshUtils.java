/*
 * Static helpers around Refreshable: the pull check defers to the fragment's allowPullToRefresh,
 * while both default checks return true whatever the argument.
 */
package com.kwai.moved.ks_page.fragment;

public final class PullRefreshUtils {
    public static boolean isPullToRefreshAllowed(Refreshable fragment) {
        return fragment.allowPullToRefresh();
    }

    public static boolean defaultRefreshEnabled(Refreshable fragment) {
        return true;
    }

    public static boolean defaultPullEnabled(Refreshable fragment) {
        return true;
    }
}
