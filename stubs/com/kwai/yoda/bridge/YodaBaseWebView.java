/*
 * Stand-in for the web container SDK's base WebView (com.kwai.yoda.bridge.YodaBaseWebView), which
 * exists nowhere the build can reach: a WebView with JavaScript and DOM storage on, links kept in
 * the page, and the SDK's ajax bridge (AjaxInterceptJavascriptInterface, as "interception") whose
 * request bodies it keeps in one AjaxHelper per view.
 */
package com.kwai.yoda.bridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.kwai.yoda.proxy.AjaxHelper;
import com.kwai.yoda.proxy.AjaxInterceptJavascriptInterface;

public class YodaBaseWebView extends WebView {
    private AjaxHelper ajaxHelper;

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public YodaBaseWebView(Context context) {
        super(context);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        setWebViewClient(new WebViewClient());
        addJavascriptInterface(new AjaxInterceptJavascriptInterface(this),
                AjaxHelper.INTERCEPT_INTERFACE_NAME);
    }

    public synchronized AjaxHelper acquireAjaxHelper() {
        if (ajaxHelper == null) {
            ajaxHelper = new AjaxHelper();
        }
        return ajaxHelper;
    }
}
