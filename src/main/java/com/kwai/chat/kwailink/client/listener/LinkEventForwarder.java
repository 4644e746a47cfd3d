/*
 * A Binder callback stub that receives link events from the service process and fans each one out
 * to every registered LinkEventListener. Listeners sit in a HashSet, so registering the same
 * listener twice keeps one entry, and null is ignored. Every event is delivered while holding the
 * set's monitor, so addListener from another thread waits until the current dispatch ends. A
 * RuntimeException thrown by one listener leaves the loop, so the listeners after it miss that
 * event. Iteration order is whatever the HashSet yields.
 */
package com.kwai.chat.kwailink.client.listener;

import android.os.RemoteException;

import com.kwai.chat.kwailink.client.LinkEventListener;

import java.util.HashSet;

import lib.link.core.ipc.ILinkEventCallback;

/**
 * 用于将 Link 事件转发给所有监听者
 */
public class LinkEventForwarder extends ILinkEventCallback.Stub
{

    /**
     * Registered listeners, guarded by synchronizing on this set itself in both addListener and
     * every dispatch loop.
     */
    private final HashSet<LinkEventListener> listeners = new HashSet<>();

    public LinkEventForwarder(LinkEventListener listener)
    {
        // A null listener passed here leaves the forwarder empty until addListener is called.
        addListener(listener);
    }

    public void addListener(LinkEventListener listener)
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
    public void onLinkEventAppIdUpdated(int appId) throws RemoteException
    {
        synchronized (listeners)
        {
            for (LinkEventListener l : listeners)
            {
                // Each callback below repeats this pattern: it iterates under the lock and calls
                // the matching method on each listener with the same arguments.
                l.onLinkEventAppIdUpdated(appId);
            }
        }
    }

    @Override
    public void onLinkEventConnectStateChanged(int oldState, int newState) throws RemoteException
    {
        synchronized (listeners)
        {
            for (LinkEventListener l : listeners)
            {
                // oldState and newState are passed through unchanged; no filtering is done here.
                l.onLinkEventConnectStateChanged(oldState, newState);
            }
        }
    }

    @Override
    public void onLinkEventGetServiceToken() throws RemoteException
    {
        synchronized (listeners)
        {
            for (LinkEventListener l : listeners)
            {
                l.onLinkEventGetServiceToken();
            }
        }
    }

    @Override
    public void onLinkEventIgnoreActionDueToLogoff() throws RemoteException
    {
        synchronized (listeners)
        {
            for (LinkEventListener l : listeners)
            {
                l.onLinkEventIgnoreActionDueToLogoff();
            }
        }
    }

    @Override
    public void onLinkEventInvalidPacket() throws RemoteException
    {
        synchronized (listeners)
        {
            for (LinkEventListener l : listeners)
            {
                l.onLinkEventInvalidPacket();
            }
        }
    }

    @Override
    public void onLinkEventInvalidServiceToken() throws RemoteException
    {
        synchronized (listeners)
        {
            for (LinkEventListener l : listeners)
            {
                l.onLinkEventInvalidServiceToken();
            }
        }
    }

    @Override
    public void onLinkEventRelogin(int type, String reason) throws RemoteException
    {
        synchronized (listeners)
        {
            for (LinkEventListener l : listeners)
            {
                // type and reason are forwarded exactly as received from the service.
                l.onLinkEventRelogin(type, reason);
            }
        }
    }
}
