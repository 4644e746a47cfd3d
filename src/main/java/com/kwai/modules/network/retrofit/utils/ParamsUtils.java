/*
 * Collects a request's url and body parameters through a RetrofitConfig.Params and takes out the
 * client salt. It then turns null values into empty strings, lets Params sign the maps, and for
 * GET requests merges body parameters into the url map. getParamList separately flattens two maps
 * into a sorted key=value list.
 */
package com.kwai.modules.network.retrofit.utils;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.kwai.modules.network.retrofit.RetrofitConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 *
 * 参数处理：收集 Url 与 Body 参数并签名，GET 请求的 Body 参数移动到 Url 中。
 *
 */
public class ParamsUtils {

  // 所有 Value 为 null 的都 key-> ""
  private static void escapeParams(Map<String, String> urlParams,
      Map<String, String> bodyParams) {
    if (urlParams != null) {
      // Replacing the value of a key already present does not change the key set, so updating
      // during keySet iteration is allowed.
      for (String key : urlParams.keySet()) {
        if (urlParams.get(key) == null) {
          urlParams.put(key, "");
        }
      }
    }
    if (bodyParams != null) {
      for (String key : bodyParams.keySet()) {
        if (bodyParams.get(key) == null) {
          bodyParams.put(key, "");
        }
      }
    }
  }

  public static List<String> getParamList(Map<String, String> urlParams,
      Map<String, String> bodyParams) {
    // Unlike escapeParams, both maps must be non-null. A key present in both maps yields two
    // entries. Sorting compares whole "key=value" strings: "a1=x" sorts before "a=1" because '1'
    // (0x31) is below '=' (0x3D).
    List<String> params = new ArrayList<>(urlParams.size() + bodyParams.size());
    for (Map.Entry<String, String> param : urlParams.entrySet()) {
      params.add(param.getKey() + "=" + (param.getValue() == null ? "" : param.getValue()));
    }
    for (Map.Entry<String, String> param : bodyParams.entrySet()) {
      params.add(param.getKey() + "=" + (param.getValue() == null ? "" : param.getValue()));
    }
    // sort, ascending
    try {
      Collections.sort(params);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return params;
  }

  public static void obtainParams(@NonNull Request request,
      @NonNull RetrofitConfig.Params params,
      @NonNull Map<String, String> urlParamsOut,
      @NonNull Map<String, String> bodyParamsOut) {
    // 获取参数
    params.processUrlParams(urlParamsOut);
    params.processBodyParams(bodyParamsOut);

    // 删除 client_salt token，用于签名
    String clientSalt = urlParamsOut.remove(NetworkDefine.PARAM_TOKEN_CLIENT_SALT);
    if (TextUtils.isEmpty(clientSalt)) {
      clientSalt = bodyParamsOut.remove(NetworkDefine.PARAM_TOKEN_CLIENT_SALT);
    }
    // 为了给每一项签名，过滤 value = null 的值
    ParamsUtils.escapeParams(urlParamsOut, bodyParamsOut);
    // 处理签名
    params.processSignature(request, urlParamsOut, bodyParamsOut, clientSalt);

    // 请求方法是 GET 的都将 Body 参数移动到 Url 中
    if ("GET".equalsIgnoreCase(request.method())) {
      // This runs after signing, so the signature sees the split maps; a body key that also exists
      // in the url map overwrites the url value.
      urlParamsOut.putAll(bodyParamsOut);
      bodyParamsOut.clear();
    }
  }

}
