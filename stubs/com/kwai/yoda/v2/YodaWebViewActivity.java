/*
 * Stand-in for the web container SDK's page activity (com.kwai.yoda.v2.YodaWebViewActivity),
 * which no registry serves: it opens the page of the LaunchModel given in the extra "model" in a
 * plain WebView with JavaScript on, links staying in the page. Without a page it closes.
 */
package com.kwai.yoda.v2;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.kwai.yoda.model.LaunchModel;

public class YodaWebViewActivity extends AppCompatActivity {
    public static final String KEY_MODEL = "model";

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Object extra = getIntent().getSerializableExtra(KEY_MODEL);
        if (!(extra instanceof LaunchModel) || ((LaunchModel) extra).getUrl() == null) {
            finish();
            return;
        }
        LaunchModel model = (LaunchModel) extra;
        webView = new WebView(this);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        if (model.getTitle() != null && !model.getTitle().isEmpty()) {
            setTitle(model.getTitle());
        }
        webView.loadUrl(model.getUrl());
    }

    /** The page shown, or null when none was given. */
    public WebView getWebView() {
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
