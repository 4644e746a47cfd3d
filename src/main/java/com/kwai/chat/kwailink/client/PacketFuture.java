/*
 * A FutureTask that holds the PacketData reply of one request. A subclass implements doExecute to
 * send the request. Callers chain execute() into awaitPacket. awaitPacket refuses to block on the
 * main looper's thread while the task is still pending, waits with or without a timeout, and
 * cancels the task on every exit path. The Callable given to FutureTask only throws, so a result
 * has to reach the task by some other route than run().
 */
package com.kwai.chat.kwailink.client;

import android.os.Looper;

import com.kwai.chat.kwailink.base.LinkGlobal;
import com.kwai.chat.kwailink.data.PacketData;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * 动态创建Future对象，保存客户端返回的请求对应的结果数据
 */
public abstract class PacketFuture extends FutureTask<PacketData>
{
    /**
     * 公共初始化
     */
    public PacketFuture()
    {
        // If run() is ever invoked, this Callable throws IllegalStateException, so the task ends
        // with an ExecutionException wrapping it instead of a packet.
        super(new Callable()
        {
            public PacketData compute() throws Exception
            {
                throw new IllegalStateException("this should never be called");
            }

            @Override
            public Object call() throws Exception
            {
                // call() simply delegates to compute(), which always throws.
                return compute();
            }
        });
    }

    /**
     * 断言不在主线程等待
     */
    private void assertNotMainThread()
    {
        // myLooper() returns null on a thread that has no looper, and such a thread passes the
        // check.
        Looper l = Looper.myLooper();
        // Only the thread owning the application's main looper is rejected, because blocking it
        // would stall every message posted to that looper.
        if (l != null && l == LinkGlobal.getContext().getMainLooper())
        {
            throw new IllegalStateException(
                    "calling this from your main thread can lead to deadlock");
        }
    }

    /**
     * 执行并等待获取返回数据
     *
     * @param timeout 超时时间
     * @param unit    超时单位
     * @return 返回的数据
     */
    private PacketData awaitPacketOrCancel(long timeout, TimeUnit unit)
            throws InterruptedException,
            ExecutionException, CancellationException, TimeoutException
    {
        try
        {
            // A timeout of zero or less means no limit. For example, awaitPacket(0, SECONDS)
            // blocks until completion, cancellation or interrupt, while awaitPacket(5, SECONDS)
            // throws TimeoutException after five seconds.
            if (timeout > 0L)
            {
                return get(timeout, unit);
            }
            else
            {
                return get();
            }
        }
        catch (CancellationException e)
        {
            throw e;
        }
        catch (TimeoutException e)
        {
            throw e;
        }
        catch (InterruptedException e)
        {
            throw e;
        }
        catch (ExecutionException e)
        {
            throw e;
        }
        finally
        {
            // This runs after success and after every exception. Once the task is done, cancel has
            // no effect. After a timeout or interrupt it marks the task cancelled, so a later
            // result is discarded. true also interrupts a thread running the task, if there is
            // one.
            cancel(true);
        }
    }

    /**
     * 判断是否完成
     *
     * @return 返回的数据
     */
    private PacketData awaitPacketIfPending(long timeout, TimeUnit unit)
            throws InterruptedException,
            ExecutionException, CancellationException, TimeoutException
    {
        // The main-thread check applies only while the task is pending. A completed future returns
        // from get() at once, so it may be read on the main thread.
        if (!isDone())
        {
            assertNotMainThread();
        }
        return awaitPacketOrCancel(timeout, unit);
    }

    /**
     * 执行等待函数
     *
     * @return 返回的数据
     */
    public PacketData awaitPacket(long timeout, TimeUnit unit) throws InterruptedException,
            ExecutionException, CancellationException,
            TimeoutException
    {
        return awaitPacketIfPending(timeout, unit);
    }

    /**
     * 执行以后的函数
     *
     * @return 为了方便接口的调用
     */
    public final PacketFuture execute()
    {
        // doExecute runs synchronously before this future is returned, so awaitPacket can be
        // chained directly onto execute().
        doExecute();
        return this;
    }

    /**
     * 执行以后的函数
     */
    public abstract void doExecute();
}
