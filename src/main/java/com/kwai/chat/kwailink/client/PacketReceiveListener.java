/*
 * Callback through which PacketReceiverStub hands each non-empty batch of received packets to
 * client code.
 */
package com.kwai.chat.kwailink.client;

import com.kwai.chat.kwailink.data.PacketData;

import java.util.List;

/**
 * 接收数据监听者接口
 */
public interface PacketReceiveListener {

    void onReceive(List<PacketData> packetList);
}
