/*
 * Result callback for one request: ResponseStub delivers the reply packet through onResponse, or
 * the service's error code and message through onFailed.
 */
package com.kwai.chat.kwailink.client;

import com.kwai.chat.kwailink.data.PacketData;

/**
 * 回调处理类
 */
public interface ResponseCallback
{
    void onResponse(PacketData packet);

    void onFailed(int errorCode, String errorMessage);
}
