/*
 * Callbacks a tab page implements to hear when the tab host selects it or moves away from it.
 */
package com.kwai.moved.ks_page.fragment;

public interface PageSelectable {
    void onPageSelect();

    void onPageUnSelect();
}
