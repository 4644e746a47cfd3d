/*
 * Contract for a page that can be refreshed on demand and that reports whether pull-to-refresh is
 * allowed.
 */
package com.kwai.moved.ks_page.fragment;

public interface Refreshable {
    void refresh();

    boolean allowPullToRefresh();
}
