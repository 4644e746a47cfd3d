/*
 * Declares a single back-press callback whose boolean result is left to the caller to interpret.
 */
package com.kwai.moved.ks_page.fragment;

public interface BackPressListener {
    boolean onBackPressed();
}
