/*
 * Holds non-null references to the privacy web-view screen's back button, title bar, title text,
 * WebView and container. A subclass constructor supplies them once, after it has located the
 * views.
 */
package com.kwai.inch.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityPrivacyWebViewBinding extends ViewDataBinding {
    @NonNull
    public final ImageView leftBtn;
    @NonNull
    public final FrameLayout privacyContainer;
    @NonNull
    public final WebView privacyWebView;
    @NonNull
    public final LinearLayout titleBar;
    @NonNull
    public final TextView titleName;
    protected ActivityPrivacyWebViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView leftBtn
        , FrameLayout privacyContainer
        , WebView privacyWebView
        , LinearLayout titleBar
        , TextView titleName
    ) {
        // The superclass receives the component, the root view and the observable field count
        // before the final view fields are assigned. After that the fields cannot be reassigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.leftBtn = leftBtn;
        this.privacyContainer = privacyContainer;
        this.privacyWebView = privacyWebView;
        this.titleBar = titleBar;
        this.titleName = titleName;
    }
}
