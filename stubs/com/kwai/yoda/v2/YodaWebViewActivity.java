/*
 * Stand-in for the web container SDK's page activity (com.kwai.yoda.v2.YodaWebViewActivity),
 * which no registry serves: it opens the page of the LaunchModel given in the extra "model" in the
 * SDK's base WebView (JavaScript on, links staying in the page, the ajax bridge). Without a page it
 * closes.
 */
package com.kwai.yoda.v2;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.kwai.yoda.bridge.YodaBaseWebView;
import com.kwai.yoda.model.LaunchModel;

public class YodaWebViewActivity extends AppCompatActivity {
    public static final String KEY_MODEL = "model";

    private YodaBaseWebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Object extra = getIntent().getSerializableExtra(KEY_MODEL);
        if (!(extra instanceof LaunchModel) || ((LaunchModel) extra).getUrl() == null) {
            finish();
            return;
        }
        LaunchModel model = (LaunchModel) extra;
        webView = new YodaBaseWebView(this);
        setContentView(webView);
        if (model.getTitle() != null && !model.getTitle().isEmpty()) {
            setTitle(model.getTitle());
        }
        webView.loadUrl(model.getUrl());
    }

    /** The page shown, or null when none was given. */
    public YodaBaseWebView getWebView() {
        return webView;
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
