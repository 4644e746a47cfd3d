/*
 * Retrofit signature hook. Its request signature is always the pair "sig" with an empty value,
 * while token signatures are passed to RequestSignerDefaults.
 */
package com.kwai.inch.push;

import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Pair;

import lib.platform.network.RequestSignerDefaults;
import lib.platform.network.util.SignParamsUtils;

import com.kwai.modules.middleware.BaseApplication;

import common.net.retrofit.RetrofitConfig;

import java.util.Map;

import okhttp3.Request;

public class SignatureProvider implements RetrofitConfig.Signature {

    @Override
    public Pair<String, String> computeSignature(Request request, Map<String, String> urlParams, Map<String, String> bodyParams) {
        TextUtils.join("", SignParamsUtils.collectParams(urlParams, bodyParams));
        try {
            PackageManager pm = BaseApplication.getAppContext().getPackageManager();
            // A NameNotFoundException is only printed; the method still returns the same pair.
            pm.getPackageInfo(BaseApplication.getAppContext().getPackageName(),  PackageManager.GET_SIGNATURES);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // The key "sig" is the same name as the URL parameter KwaiRequestParams fills with an
        // empty string.
        return new Pair<>("sig", "");
    }

    @Override
    public Pair<String, String> computeTokenSignature(String token, String contentToSign) {
        return RequestSignerDefaults.computeTokenSignature(this, token, contentToSign);
    }
}
