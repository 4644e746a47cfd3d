/*
 * Shows the privacy page in a WebView and exposes a JavaScript bridge named local_obj. Through it
 * the page reads signing parameters, user details and a feedback link, and can trigger native
 * screens. onCreate calls initView, which sets the layout and lifts the title bar by the bottom
 * inset. initView also configures the WebView, writes signed cookies and then loads the page. Its
 * client keeps same-origin links inside the WebView and hands all other links to an external
 * viewer. Bridge calls arrive on a WebView background thread, so the fragment work they trigger is
 * posted to the UI thread into privacy_container.
 */
package com.kwai.inch.setting;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;
import com.kwai.common.android.DebugLog;
import com.kwai.common.android.ScreenUtils;
import com.kwai.component.account.data.User;
import com.kwai.inch.config.SharePreferenceUtils;
import com.kwai.inch.h5.H5Urls;
import com.kwai.inch.databinding.ActivityPrivacyWebViewBinding;
import com.kwai.inch.home.HomeActivity;
import com.kwai.inch.launch.PrivacyGuideFragment;
import com.kwai.middleware.azeroth.utils.AppUtils;
import com.kwai.middleware.azeroth.utils.DeviceIDUtil;
import com.drarotro.inch.R;
import com.drarotro.inch.account.AccountManager;
import com.drarotro.inch.sign.SignParamsHelper;
import com.drarotro.inch.base.BaseActivity;

import common.ui.view.navbar.NavigationBarUtils;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class PrivacyWebViewActivity extends BaseActivity implements PrivacyGuideFragment.Callback {

    private ActivityPrivacyWebViewBinding binding;
    private WebView webView;
    /**
     * One helper serves both syncCookies and the bridge's getClientSign.
     */
    SignParamsHelper signHelper = new SignParamsHelper();

    /**
     * Returns the bottom space used by system UI. When the navigation bar is visible, this is its
     * reported height. Otherwise it is the real screen height minus the usable height, for example
     * 2400 − 2280 = 120 px.
     */
    private int computeBottomInset() {
        return NavigationBarUtils.isNavigationBarShown(this) ? NavigationBarUtils.getNavigationBarHeight(
                this) : ScreenUtils.getRealScreenHeight()
                - ScreenUtils.getScreenHeight();
    }

    /**
     * Compares only host and scheme, both case-insensitively; port and path are ignored. A
     * different path on the same host and scheme matches, while switching http to https does not.
     * A URL without a host or scheme yields false.
     */
    private static boolean isSameOrigin(String url, String baseUrl) {
        Uri target = Uri.parse(url);
        Uri base = Uri.parse(baseUrl);
        return target.getHost() != null && target.getHost().equalsIgnoreCase(base.getHost())
                && target.getScheme() != null && target.getScheme().equalsIgnoreCase(base.getScheme());
    }

    private void syncCookies(String url) {

        try {
            CookieManager cookieManager = CookieManager.getInstance();
            CookieManager.getInstance().setAcceptCookie(true);
            Map<String, String> signedParams = new HashMap<>();
            // fillCookieParams fills the map in place. Each entry is then written as a key=value
            // cookie on the shared cookie URL.
            signHelper.fillCookieParams(signedParams);
            for (String key:signedParams.keySet()) {
                cookieManager.setCookie(H5Urls.Companion.getCookieUrl(), key + "=" + signedParams.get(key));
            }
            // cookie sync
            cookieManager.flush();
        } catch (Exception exception) {
            // Any failure is printed and swallowed, so the page still loads, just without those
            // cookies.
            exception.printStackTrace();
        }

    }

    private void initView() {
        // Data binding sets the content view and gives typed access to the web view, title bar and
        // back button.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_privacy_web_view);
        webView = binding.privacyWebView;
        com.kwai.common.android.view.ViewUtils.setMarginBottom(binding.titleBar, computeBottomInset());
        binding.leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Routes through onBackPressed, so the button also steps back through page history
                // first.
                onBackPressed();
            }
        });
        // 設置webview
        WebSettings webSettings = webView.getSettings();
        // JavaScript must be enabled for the page to reach the bridge added just below.
        webSettings.setJavaScriptEnabled(true);
        // 設置JsBridge
        webView.addJavascriptInterface(new InJavaScriptLocalObj(this), "local_obj");
        webSettings.setUseWideViewPort(true);//设置此属性，可任意比例缩放
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);//是否允许通过javascript脚本打开新windows
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//缓存模式
        //启用或禁用Android的Flash插件
        webSettings.setPluginState(WebSettings.PluginState.ON);
        //启用或禁用DOM存储API功能
        webSettings.setDomStorageEnabled(true);
        //启用或禁用数据库API功能
        webSettings.setDatabaseEnabled(true);
        //在可访问的情况下启用或禁用Web应用程序缓存
        webSettings.setAppCacheEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        //开启
        WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        // Cookies are written before the loadUrl at the end of initView, so the first request
        // already carries them.
        syncCookies(H5Urls.Companion.getPrivacyPageUrl());
        // 設置WebViewClient
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every branch returns true, so the WebView never navigates on its own.
                // Same-origin URLs are loaded explicitly, and other URLs go to a browsable
                // ACTION_VIEW intent. A null URL is simply dropped.
                if (url != null && isSameOrigin(url, H5Urls.Companion.getPrivacyPageUrl())) {
                    view.loadUrl(url);
                } else if (url != null) {
                    try {
                        Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        viewIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                        startActivity(viewIntent);
                    } catch (ActivityNotFoundException exception) {
                        // If no app can open the link, the exception is printed and the tap has no
                        // effect.
                        exception.printStackTrace();
                    }
                }
                return true;
            }
        });
        webView.loadUrl(H5Urls.Companion.getPrivacyPageUrl());
    }

    @Override
    public void onRejected() {
        // Rejecting the privacy guide opens HomeActivity with the boolean extra exit set to true.
        Intent intent=new Intent(PrivacyWebViewActivity.this, HomeActivity.class);
        intent.putExtra("exit",true);
        startActivity(intent);
    }

    @Override
    public void onAgreed(boolean isAgree) {
    }


    public class InJavaScriptLocalObj {

        @Keep
        private class WebUser implements Serializable{
            private String id;
            private String nickName;
            private String iconUrl;
            private String phoneNumber;
        }

        /**
         * The WebView holds this object, so the reference is weak to avoid keeping a finished
         * activity alive. Methods that need the activity return early when it is gone.
         */
        private WeakReference<PrivacyWebViewActivity> activityRef;

        public InJavaScriptLocalObj(PrivacyWebViewActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @JavascriptInterface
        public String getClientSign(String url) {
            // Fills params from the signing helper and returns them as one flat JSON object of
            // string values.
            Gson gson = new Gson();
            HashMap<String, String> params = new HashMap<>();
            PrivacyWebViewActivity.this.signHelper.processUrlParams(params);
            return gson.toJson(params);
        }

        @JavascriptInterface
        public String getUserInfo() {
            // Copies the current account into a WebUser and serializes it. Gson leaves out fields
            // that are null by default.
            WebUser webUser1 = new WebUser();
            User user = AccountManager.Companion.getInstance().getUser();
            webUser1.iconUrl = user.getHeadImg();
            webUser1.id = user.userId;
            webUser1.nickName = user.name;
            webUser1.phoneNumber = AccountManager.Companion.getInstance().getBindPhone();
            return new Gson().toJson(webUser1);
        }

        @JavascriptInterface
        public String getFeedbackUrl() {
            PrivacyWebViewActivity activity = activityRef.get();
            if (activity == null) {
                // An empty string tells the page that no link is available once the activity has
                // gone.
                return "";
            }
            final String FEED_BACK_URL = "https://feedback.example/feedback?";
            // Appends appId, did, userId, appVersion and platVersion to the base URL.
            // appendQueryParameter percent-encodes each value.
            return Uri.parse(FEED_BACK_URL).buildUpon().appendQueryParameter("appId", "YOUR_APP_ID").appendQueryParameter("did", DeviceIDUtil.getDeviceId(activity)).appendQueryParameter("userId", AccountManager.Companion.getInstance().getUserId())
                    .appendQueryParameter("appVersion", AppUtils.getVersionName(activity)).appendQueryParameter("platVersion", Build.VERSION.RELEASE).build().toString();
        }

        @JavascriptInterface
        public void handleNativeEvent(String eventName) {
            PrivacyWebViewActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }

            // Only three event names do anything; any other name falls to default and is ignored.
            switch (eventName){
                case "openUserProfiles":
                    DebugLog.runOnUiThread(()->{
                        // Fragment transactions must run on the UI thread, so the work is posted
                        // there rather than done on the bridge thread.
                        SettingBaseFragment.Companion.showFragment(activity.getSupportFragmentManager(),R.id.privacy_container,UserInfoFragment.class,null);
                    });
                    break;
                case "resignPrivacyPolicy":
                    DebugLog.runOnUiThread(()->{
                        // Clears the stored agreement and shows the privacy guide again. This
                        // activity implements the guide's Callback.
                        SharePreferenceUtils.INSTANCE.setGuidePrivacyAgreement(false);
                        activity.getSupportFragmentManager().beginTransaction().add(R.id.privacy_container, new PrivacyGuideFragment(), null).commitAllowingStateLoss();

                    });
                    // Logout runs at once on the bridge thread, while the fragment add is only
                    // queued, so logout can happen before the guide appears.
                    AccountManager.current().logout();
                    break;
                case "openPrivacyDetail":
                    DebugLog.runOnUiThread(()->{
                        SettingBaseFragment.Companion.showFragment(activity.getSupportFragmentManager(),R.id.privacy_container,UserPermissionFragment.class,null);
                    });
                    break;
                default:
                    break;
            }
        }
    }




    @Override
    public void onBackPressed() {
        // Back first walks the page history; the activity closes only from the first page.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected boolean usesSystemContentView() {
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView runs after super.onCreate, because setting content and creating the WebView
        // need an initialized activity.
        initView();
    }
}
