/*
 * Rewrites HTML responses so they carry an interception script, and keeps the request bodies that
 * page script posts back. For HTML, injectIntercept reads the whole response into memory, passes
 * it to AjaxInterceptJavascriptInterface.enableIntercept and returns a new stream over the result.
 * Bodies arrive through addAjaxRequest keyed by a request id. getRequestBody later looks up that
 * id in the MARKER header and removes the stored body. getOriginalRequestUri cuts a URI at the
 * marker.
 */
package com.kwai.yoda.proxy;

import android.content.Context;

import com.kwai.middleware.azeroth.AzerothContextHolder;
import com.kwai.middleware.azeroth.utils.TextUtils;
import com.kwai.yoda.util.YodaLogUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class AjaxHelper {
    private static final String TAG = "AjaxHelper";
    public static final String MARKER = "AJAXINTERCEPT";
    public static final String INTERCEPT_INTERFACE_NAME = "interception";

    /**
     * Plain HashMap filled from the JavaScript bridge and drained by getRequestBody; entries stay
     * until their id is read.
     */
    private Map<String, String> ajaxRequestContents = new HashMap<>();
    private String mInjectLocalJavaScript;

    public AjaxHelper() {}

    public InputStream injectIntercept(
            String mimeType,
            String url,
            InputStream responseData) {

        // A null or empty type, or any type without "text/html", is returned untouched.
        // "text/html; charset=utf-8" passes because this is a substring test.
        if (TextUtils.isEmpty(mimeType) || !mimeType.contains("text/html")) {
            return responseData;
        }
        Context context = AzerothContextHolder.getInstance().getContext();

        InputStream outputStream = injectInterceptToStream(
                context,
                responseData,
                "text/html",
                url
        );

        return outputStream;
    }

    /**
     * Consume the inputstream and return array of bytes
     */
    private byte[] consumeInputStream(InputStream inputStream) throws IOException {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

        byte[] buffer = new byte[1024];
        int bytesRead = 0;
        while ((bytesRead = inputStream.read(buffer)) != -1) {
            byteArrayOutputStream.write(buffer, 0, bytesRead);
        }
        byte[] content = byteArrayOutputStream.toByteArray();
        return content;
    }

    private InputStream injectInterceptToStream(Context context, InputStream responseData, String mimeType, String url) {
        try {
            //Consume the inputstream and return array of bytes
            byte[] byteArray = consumeInputStream(responseData);

            // The only caller passes "text/html", so this branch always runs and the script is
            // always spliced in.
            if (mimeType.contains("text/html")) {
                String pageContent = AjaxInterceptJavascriptInterface.enableIntercept(context, byteArray);
                // Encodes with the platform default charset, the same one enableIntercept used to
                // decode the bytes.
                byteArray = pageContent.getBytes();
                YodaLogUtil.d(TAG, "inject pageContent~~~");
            }
            return new ByteArrayInputStream(byteArray);
        } catch (Exception e) {
            // Any read or asset failure becomes an unchecked exception that carries only the
            // original message.
            throw new RuntimeException(e.getMessage());
        }
    }

    boolean isAjaxRequest(Map<String, String> wih) {
        if (wih != null) {
            // The match is exact and case-sensitive; a null map counts as not an Ajax request.
            for (String key : wih.keySet()) {
                if (key.equals(MARKER)) {
                    return true;
                }
            }
        }
        return false;
    }

    private String getAjaxRequestID(Map<String, String> wih) {
        // Returns null when the marker header is absent; the lookup that follows then finds
        // nothing and yields null.
        return wih.get(MARKER);
    }

    void addAjaxRequest(String reqId, String body) {
        ajaxRequestContents.put(reqId, body);
    }

    private String getAjaxRequestBodyByID(String reqId) {
        String result = ajaxRequestContents.get(reqId);
        // Removing after the read means each body can be fetched once; a second call with the same
        // id returns null.
        ajaxRequestContents.remove(reqId);
        return result;
    }

    // split的第二个参数实际是regex
    private String[] getUrlSegments(String url, String splitter) {
        return url.split(splitter);
    }

    String getRequestBody(Map<String, String> headers) {
        String requestID = getAjaxRequestID(headers);
        String actualData = getAjaxRequestBodyByID(requestID);
        return actualData;
    }

    String getOriginalRequestUri(String uri, String marker) {
        String[] segments = getUrlSegments(uri, marker);
        return segments[0];
    }
}
