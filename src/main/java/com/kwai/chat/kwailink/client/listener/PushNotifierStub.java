/*
 * A Binder callback for push strings from the service. Each string is parsed once into
 * PushNotifierData and routed to every registered PushListener. An upload-log push goes to
 * onUploadLog with its value only; any other push goes to onOtherPushNotifierData with its key and
 * value. Listener handling matches the other stubs: a HashSet guarded by its own monitor, with
 * null ignored and duplicates collapsed.
 */
package com.kwai.chat.kwailink.client.listener;

import android.os.RemoteException;
import android.text.TextUtils;

import com.kwai.chat.kwailink.client.PushListener;
import com.kwai.chat.kwailink.data.PushNotifierData;

import java.util.HashSet;

import lib.link.core.ipc.IPushNotifierCallback;

/**
 * 用于监听服务的数据推送
 */
public class PushNotifierStub extends IPushNotifierCallback.Stub
{

    private final HashSet<PushListener> listeners = new HashSet<>();

    public PushNotifierStub(PushListener listener)
    {
        addListener(listener);
    }

    @Override
    public void onPushData(String pushString) throws RemoteException
    {
        // Null or empty strings are ignored before any parsing is done.
        if (TextUtils.isEmpty(pushString))
        {
            return;
        }
        // Parsed outside the lock, and the single parsed object is shared by all listeners.
        PushNotifierData data = new PushNotifierData(pushString);
        synchronized (listeners)
        {
            for (PushListener l : listeners)
            {
                // isUploadLog selects the callback, so each listener receives exactly one of the
                // two calls for each push.
                if (data.isUploadLog())
                {
                    l.onUploadLog(data.getValue());
                }
                else
                {
                    l.onOtherPushNotifierData(data.getKey(), data.getValue());
                }
            }
        }
    }

    public void addListener(PushListener listener)
    {
        if (listener != null)
        {
            synchronized (listeners)
            {
                listeners.add(listener);
            }
        }
    }

}
