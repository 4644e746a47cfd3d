package com.kwai.chat.kwailink.client;

/**
 * 监听Push消息的回调
 */
public interface PushListener
{

    /**
     * 上传日志回调
     */
    void onUploadLog(String callbackLog);

    /**
     * 获取其他的自定义消息
     */
    void onOtherPushNotifierData(String key, String value);
}
