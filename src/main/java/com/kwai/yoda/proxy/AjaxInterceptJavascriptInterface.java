/*
 * Supplies the script header that is injected into HTML pages, and a method that page JavaScript
 * can call. enableIntercept loads intercept-data.html from the app assets on first use and caches
 * it in a static field shared by every instance. It then splices that header in front of the first
 * </head>. customAjax is called from page script and hands a request id and body to the WebView's
 * AjaxHelper, where AjaxHelper.getRequestBody later reads them back.
 */
package com.kwai.yoda.proxy;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.kwai.yoda.bridge.YodaBaseWebView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class AjaxInterceptJavascriptInterface {

    private YodaBaseWebView mWebview;
    private static String interceptHeader; // The js header

    public AjaxInterceptJavascriptInterface(YodaBaseWebView webview) {
        this.mWebview = webview;
    }
    public static byte[] consumeInputStream(InputStream inputStream) throws IOException {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

        byte[] buffer = new byte[1024];
        int bytesRead = 0;
        while ((bytesRead = inputStream.read(buffer)) != -1) {
            byteArrayOutputStream.write(buffer, 0, bytesRead);
        }

        return byteArrayOutputStream.toByteArray();
    }

    public static String enableIntercept(Context context, byte[] bytes) throws IOException {
        if (interceptHeader == null) {

            InputStream is = context.getAssets().open("intercept-data.html");
            try {
                byte[] byteArray = consumeInputStream(is);
                interceptHeader = new String(byteArray);
            } finally {
                is.close();
            }
        }

        String pageContent = new String(bytes);
        // A page without "</head>" is returned unchanged. For "<head></head>" the header lands
        // between the two tags. Bytes are decoded with the platform default charset.
        if (pageContent.indexOf("</head>") != -1) {
            pageContent = pageContent.substring(0, pageContent.indexOf("</head>")) +
                    interceptHeader +
                    pageContent.substring(pageContent.indexOf("</head>"), pageContent.length());
        }
        return pageContent;
    }

    @JavascriptInterface
    public void customAjax(String request_id, String body) {
        AjaxHelper mAjaxHelper = mWebview.acquireAjaxHelper();
        mAjaxHelper.addAjaxRequest(request_id, body);
    }
}
