/*
 * A Binder callback that receives batches of packets from the service process. For each registered
 * listener, it first passes the batch to PacketDispatcher.dispatch and then to the listener's own
 * onReceive. Null or empty batches are dropped before the lock is taken. Listeners are kept in a
 * HashSet under its own monitor, so duplicates collapse into one entry, null is ignored, and
 * addListener waits while a batch is being delivered.
 */
package com.kwai.chat.kwailink.client.listener;

import android.os.RemoteException;

import com.kwai.chat.kwailink.client.PacketDispatcher;
import com.kwai.chat.kwailink.client.PacketReceiveListener;
import com.kwai.chat.kwailink.data.PacketData;

import java.util.HashSet;
import java.util.List;

import lib.link.core.ipc.IPacketReceiveCallback;

/**
 * 用于跨进程Stub数据请求回调
 */
public class PacketReceiverStub extends IPacketReceiveCallback.Stub
{

    private final HashSet<PacketReceiveListener> listeners = new HashSet<>();

    public PacketReceiverStub(PacketReceiveListener listener)
    {
        addListener(listener);
    }

    public void addListener(PacketReceiveListener listener)
    {
        if (listener != null)
        {
            synchronized (listeners)
            {
                listeners.add(listener);
            }
        }
    }

    @Override
    public void onReceive(List<PacketData> packetList) throws RemoteException
    {
        // Null and empty lists end here, so neither the dispatcher nor any listener ever sees an
        // empty batch.
        if (packetList == null || packetList.isEmpty())
        {
            return;
        }

        synchronized (listeners)
        {
            for (PacketReceiveListener l : listeners)
            {
                // For each listener the dispatcher runs first, then onReceive, both with the same
                // list instance shared by every listener.
                PacketDispatcher.dispatch(packetList, l);
                l.onReceive(packetList);
            }
        }
    }
}
