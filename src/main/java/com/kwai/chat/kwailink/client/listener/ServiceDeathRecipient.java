/*
 * A death recipient that LinkServiceConnection links to the service binder. When the service
 * process dies, it reads the recorded crash info. It informs the LinkServiceDiedListener unless
 * that info shows the service has crashed more than three times, in which case only a debug line
 * is logged.
 */
package com.kwai.chat.kwailink.client.listener;

import android.os.IBinder;

import com.kwai.chat.kwailink.client.LinkServiceDiedListener;
import com.kwai.chat.kwailink.data.CrashInfo;
import com.kwai.chat.kwailink.debug.DebugFlags;

import lib.link.core.ipc.crash.CrashInfoHelper;
import log.core.Logger2;

/**
 * 用于远端 Link 进程被异常杀死的时候的监听
 */
public class ServiceDeathRecipient implements IBinder.DeathRecipient
{
    private LinkServiceDiedListener callback;

    public ServiceDeathRecipient(LinkServiceDiedListener callback)
    {
        this.callback = callback;
    }

    @Override
    public void binderDied()
    {
        if (DebugFlags.isInfoEnabled())
        {
            Logger2.info("CalvaLorServiceDeathRecipient", "CalvaLorService has died.");
        }
        CrashInfo crashInfo = CrashInfoHelper.getCrashInfo();
        // Traced cases: null crash info notifies; crashed false notifies; crash count 3 notifies;
        // crash count 4 or more suppresses the callback.
        if (crashInfo == null || !crashInfo.isCrashed() || crashInfo.getCrashCount() <= 3)
        {
            // A null listener means a death is only logged.
            if (this.callback != null)
            {
                this.callback.onCalvaLorServiceDied();
            }
        }
        else if (DebugFlags.isDebugEnabled())
        {
            Logger2.debug("CalvaLorServiceDeathRecipient", "CalvaLorService died. but crashCount is   " +
                    crashInfo.getCrashCount() + " so cancel call service died");
        }
    }

}
