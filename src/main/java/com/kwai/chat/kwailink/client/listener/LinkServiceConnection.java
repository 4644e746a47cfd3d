/*
 * Binds the client to the link service component inside the app's own package and returns its
 * ILinkService interface. getService drives the process. While no live binder exists,
 * connectService2 starts and binds the service, retrying once after 100 ms. If both tries fail, it
 * posts a null-binder onServiceConnected 200 ms later. Otherwise getService waits on connectLock
 * for up to 10 s. onServiceConnected stores the interface, links a ServiceDeathRecipient, records
 * the pid and notifies the listener. A null or dead binder, or any exception, makes it stop and
 * unbind the service. Either way it wakes the waiting threads.
 */
package com.kwai.chat.kwailink.client.listener;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.SystemClock;

import com.kwai.chat.kwailink.base.LinkGlobal;
import com.kwai.chat.kwailink.client.LinkConnectionListener;
import com.kwai.chat.kwailink.client.LinkServiceDiedListener;
import com.kwai.chat.kwailink.debug.DebugFlags;

import lib.link.core.ipc.ILinkService;
import log.core.Logger2;

/**
 * 客户端连接远程服务的ServiceConnection类
 */
public class LinkServiceConnection implements ServiceConnection
{

    /**
     * Null until onServiceConnected receives a live binder, and set back to null by
     * stopLinkService. It is volatile so that threads woken from connectLock read the new value.
     */
    private volatile ILinkService service;

    private LinkConnectionListener listener;

    private LinkServiceDiedListener deathListener;
    /**
     * True from a successful bindService until the next onServiceConnected or stopLinkService.
     * While it is set, connectService2 returns true without binding again, so callers only wait.
     */
    private volatile boolean bindRequested;
    /**
     * Monitor that getService waits on and onServiceConnected notifies; it is separate from the
     * object's own lock, which guards the binding state.
     */
    private volatile Object connectLock;
    /**
     * Pid reported by the service on its last successful connection; it stays Integer.MIN_VALUE
     * until then.
     */
    private volatile int servicePid = Integer.MIN_VALUE;

    private Context context;

    public LinkServiceConnection(Context context, LinkConnectionListener listener,
                                 LinkServiceDiedListener deathListener)
    {
        super();
        // A null context is rejected at once, since every later start, bind and stop needs it.
        if (context == null)
        {
            throw new IllegalArgumentException(
                    "Ary you kidding me? CalvaLorServiceConnector() context is null");
        }

        this.bindRequested = false;
        this.connectLock = new Object();

        // The application context is kept so the binding is not tied to the lifetime of whatever
        // component created this object.
        this.context = context.getApplicationContext();
        this.listener = listener;
        this.deathListener = deathListener;
    }

    private boolean bindLinkService()
    {
        try
        {
            Intent intent = new Intent();
            intent.setComponent(
                    new ComponentName(context, "com.kwai.chat.kwailink.service.CalvaLorService"));
            intent.setPackage(context.getPackageName());
            // Both a false return and any thrown Throwable come back as false, and connectService2
            // treats either as a failed bind attempt.
            return context.bindService(intent, this, LinkGlobal.getBindMode());
        }
        catch (Throwable e)
        {
            return false;
        }
    }

    private boolean connectService2()
    {

        if (DebugFlags.isInfoEnabled())
        {
            Logger2.info("KLClient", "connectService() start tid=" + Thread.currentThread().getId());
        }
        synchronized (this)
        {
            // A second caller that arrives while a bind is pending gets true, so getService makes
            // it wait on connectLock for the same callback.
            if (bindRequested)
            {
                return true;
            }
            // Starting the service before binding keeps it running on its own, independent of this
            // binding.
            startLinkService();
            boolean ret;
            ret = bindLinkService();
            if (!ret)
            {
                //第一次失败，做重试
                if (DebugFlags.isInfoEnabled())
                {
                    Logger2.info("KLClient", "bindService() first time failed!!");
                }
                try
                {
                    // Short pause before the single retry; an interrupt only shortens it and is
                    // otherwise swallowed.
                    Thread.sleep(100);
                }
                catch (InterruptedException e)
                {
                    // noop
                }
                ret = bindLinkService();
                //重试后，还是失败，交由延时处理
                if (!ret)
                {
                    if (DebugFlags.isDebugEnabled())
                    {
                        Logger2.debug("KLClient", "bindService() second time failed too!!");
                    }
                    Handler handler = new Handler(context.getMainLooper());
                    handler.postDelayed(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            if (DebugFlags.isInfoEnabled())
                            {
                                Logger2.info("KLClient", "bindService() twice failed , " +
                                        "then inform the client by called onServiceConnected()");
                            }
                            // A synthetic callback with a null binder, posted on the main looper.
                            // onServiceConnected then finds no live service, stops and unbinds,
                            // and notifies connectLock. Because bindRequested is false at that
                            // point, it also logs the unexpected-callback message.
                            onServiceConnected(new ComponentName(context,
                                    "com.kwai.chat.kwailink.service.CalvaLorService"), null);
                        }
                    }, 200);
                    // false makes getService sleep one second before its next attempt instead of
                    // waiting on connectLock.
                    return false;
                }
            }
            if (DebugFlags.isInfoEnabled())
            {
                Logger2.info("KLClient", "bindService() success!!");
            }

            // Every failure path has returned already, so ret is true here and the bind is marked
            // as pending.
            if (ret)
            {
                bindRequested = true;
            }
            return ret;
        }
    }

    /**
     * 是否已经连接
     */
    private boolean isServiceBound()
    {
        // Checks only for a non-null interface; isServiceAlive adds the binder liveness test.
        return service != null;
    }

    private void startLinkService()
    {
        try
        {
            Intent intent = new Intent();
            intent.setComponent(
                    new ComponentName(context, "com.kwai.chat.kwailink.service.CalvaLorService"));
            intent.setPackage(context.getPackageName());
            context.startService(intent);
        }
        catch (Throwable e)
        {
            // noop
        }
    }

    /**
     * Clears the pending flag, stops the service, unbinds and drops the interface, all under the
     * same lock as binding. Exceptions, such as unbinding when not bound, are ignored so that
     * every step still runs.
     */
    private void stopLinkService()
    {
        synchronized (this)
        {
            try
            {
                bindRequested = false;
                Intent intent = new Intent();
                intent.setComponent(
                        new ComponentName(context, "com.kwai.chat.kwailink.service.CalvaLorService"));
                context.stopService(intent);
            }
            catch (Exception e)
            {
                // ignore
            }
            try
            {
                context.unbindService(this);
            }
            catch (Exception e)
            {
                // not bound
            }
            service = null;
        }
    }

    /**
     * 重新连接远程服务并返回远程服务的接口
     */
    public ILinkService getService()
    {
        // Makes up to five attempts. connectCount++ < 5 passes for counts 0 through 4. When all
        // five fail, the check that ends the loop raises connectCount to 6, and that value is what
        // gets logged. Worst case: five 10-second waits, or five 5-second exception sleeps.
        // ServiceConnection callbacks arrive on the main thread, so a call made from the main
        // thread cannot receive onServiceConnected while waiting, and each wait runs its full 10
        // seconds.
        if (!isServiceAlive())
        {
            //没有绑定服务的话，这里就去做服务绑定
            int connectCount = 0;
            while (!isServiceAlive() && connectCount++ < 5)
            {
                try
                {
                    if (connectService2())
                    {
                        //绑定跟连接都是异步的，这里需要做同步
                        synchronized (connectLock)
                        {
                            try
                            {
                                // Waits at most 10 s for onServiceConnected's notifyAll. If the
                                // notification comes before the wait begins, the full timeout
                                // elapses, and then the loop condition rechecks isServiceAlive.
                                connectLock.wait(10000);
                            }
                            catch (InterruptedException e)
                            {
                            }
                        }
                    }
                    else
                    {
                        //如果没有绑定成功，这里不能立刻做下次尝试
                        SystemClock.sleep(1000);
                    }
                }
                catch (Exception e)
                {
                    if (DebugFlags.isErrorEnabled())
                    {
                        Logger2.error("KLClient", "connectService() exception  :" + e.getMessage());
                    }
                    // Any exception from an attempt costs a 5-second pause before the next try.
                    SystemClock.sleep(5 * 1000);
                }
            }
            //这里可能并没有完全异步连接成功，在这里做一次验证
            if (!isServiceAlive())
            {
                // After every attempt has failed, the service is stopped and unbound and service
                // becomes null, so the next getService starts again from a clean state.
                if (DebugFlags.isDebugEnabled())
                {
                    Logger2.debug("KLClient", "service connect failed , connect count=" + connectCount);
                }
                //连接失败了，那么这里停掉服务
                stopLinkService();
            }
        }
        // Returns the live interface, or null when connecting failed.
        return service;
    }

    /**
     * 对外暴露，判断服务是否在线
     */
    public boolean isServiceAlive()
    {
        synchronized (this)
        {
            // Alive means a non-null interface whose binder exists and whose hosting process is
            // still running. It shares this object's lock with connectService2, so it may wait
            // while a bind attempt sleeps for up to 100 ms.
            return isServiceBound() && service.asBinder() != null &&
                    service.asBinder().isBinderAlive();
        }
    }

    @Override
    public void onServiceConnected(ComponentName className, IBinder serviceToken)
    {
        if (DebugFlags.isInfoEnabled())
        {
            Logger2.info("KLClient", "onServiceConnected tid=" + Thread.currentThread().
                    getId());
        }

        synchronized (this)
        {
            try
            {
                // Clearing the flag lets the next connectService2 bind again, whatever this
                // callback turns out to carry.
                if (bindRequested)
                {
                    bindRequested = false;
                }
                else
                {
                    //没有发起绑定却收到了回调
                    if (DebugFlags.isDebugEnabled())
                    {
                        Logger2.debug("KLClient", "Ghost's Call? Nobody binds service but Callback here. WTF!!!");
                    }
                }

                // An extra callback while a live service is already held is ignored, and the
                // existing connection is kept.
                if (isServiceAlive())
                {
                    return;
                }
                // The generated asInterface returns null for a null binder, so the synthetic
                // failure callback ends up in the stop branch below.
                service = ILinkService.Stub.asInterface(serviceToken);
                if (isServiceAlive())
                {
                    //Link To Death
                    ServiceDeathRecipient recipient = new ServiceDeathRecipient(deathListener);
                    // If the service process dies, the recipient's binderDied runs; flag 0 is the
                    // only value the framework defines.
                    service.asBinder().linkToDeath(recipient, 0);
                    if (DebugFlags.isInfoEnabled())
                    {
                        Logger2.info("KLClient", "linkToDeath deathRecipient=" + recipient);
                    }
                    // This remote call can throw; the catch below then stops and unbinds the
                    // service.
                    servicePid = service.getPid();
                    if (listener != null)
                    {
                        listener.onCalvaLorServiceConnected();
                    }
                    if (DebugFlags.isDebugEnabled())
                    {
                        Logger2.debug("KLClient", "onServiceConnected got a available " +
                                "binder servicePid=" + servicePid);
                    }
                }
                else
                {
                    //停掉
                    stopLinkService();
                }
            }
            catch (Exception ex)
            {
                //停掉
                stopLinkService();
            }
            //唤醒等待的调用线程
            synchronized (connectLock)
            {
                // Wakes every thread waiting in getService, whether connecting succeeded or
                // failed, so each one rechecks isServiceAlive.
                connectLock.notifyAll();
            }
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName arg0)
    {
        // Only logged. service stays set, but isServiceAlive also checks isBinderAlive, so a dead
        // binder still makes getService reconnect.
        if (DebugFlags.isInfoEnabled())
        {
            Logger2.info("KLClient", "onServiceDisconnected");
        }
    }
}
