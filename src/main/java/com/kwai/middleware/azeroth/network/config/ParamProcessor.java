package com.kwai.middleware.azeroth.network.config;

import java.util.Map;

import okhttp3.Request;

// 公参实际处理类
public abstract class ParamProcessor {

    /**
     * 获取通用参数
     */
    public abstract Map<String, String> buildCommonParams(Map<String, String> originParams);

    /**
     * 获取加签参数
     */
    public abstract Map<String, String> buildSignParams(Map<String, String> commonParams);

    /**
     * 获取通用请求头部
     */
    public abstract Map<String, String> buildHeaders(Map<String, String> originParams);

    /**
     * 获取Cookie
     */
    public abstract Map<String, String> buildCookies(Map<String, String> params);

    /**
     * 将参数挂到Request上
     */
    public abstract Request attachParams(Request originRequest, Map<String, String> params);
}
