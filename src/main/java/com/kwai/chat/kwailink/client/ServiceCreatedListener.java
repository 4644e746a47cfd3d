package com.kwai.chat.kwailink.client;

/**
 * 处理服务创建时的回调
 */
public interface ServiceCreatedListener
{
    /**
     * 创建时回调
     */
    void onServiceCreated();
}
