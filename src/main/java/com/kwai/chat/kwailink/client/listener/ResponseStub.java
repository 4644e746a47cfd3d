/*
 * A Binder callback for the result of a single request, forwarding to one ResponseCallback. A
 * failure is passed on unchanged. A reply packet that PacketDispatcher recognises is handed to
 * invokeCallback; any other packet goes to onResponse. With a null callback, both methods do
 * nothing.
 */
package com.kwai.chat.kwailink.client.listener;

import android.os.RemoteException;

import com.kwai.chat.kwailink.client.PacketDispatcher;
import com.kwai.chat.kwailink.client.ResponseCallback;
import com.kwai.chat.kwailink.data.PacketData;

import lib.link.core.ipc.IPacketCallback;

/**
 *
 * 结果回调的Stub
 */
public class ResponseStub extends IPacketCallback.Stub
{

    private ResponseCallback listener;

    public ResponseStub(ResponseCallback callback)
    {
        listener = callback;
    }

    @Override
    public void onFailed(int errCode, String errMsg) throws RemoteException
    {
        if (listener != null)
        {
            listener.onFailed(errCode, errMsg);
        }

    }

    @Override
    public void onResponse(PacketData packet) throws RemoteException
    {
        if (listener != null)
        {
            // Recognised packets go through invokeCallback instead of onResponse, so the decision
            // of what the callback receives rests with PacketDispatcher.
            if (PacketDispatcher.isCallbackPacket(packet))
            {
                PacketDispatcher.invokeCallback(packet, listener);
            }
            else
            {
                listener.onResponse(packet);
            }
        }
    }
}
