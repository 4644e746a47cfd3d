/*
 * Estimates the offset between server and local clocks from request round trips and adds it to
 * local time. resetSyncStart marks when a request is sent, and updateTimeOffset takes the server's
 * timestamp when the reply arrives, so each sample needs them in that order. The offset is
 * persisted through ConfigManager and restored when the class loads.
 */
package com.kwai.chat.kwailink.config;

/**
 * 服务端时钟实现逻辑，利用RTT来计算系统之间的Offset，逐渐逼近准确值。
 */
public class ServerClock {
    /**
     * Starts at the maximum so the first sample is always accepted.
     */
    static long minRoundTrip = Long.MAX_VALUE;
    static long timeOffset = ConfigManager.getLongValue("server_client_time_offset", 0); // 时间offset,S/TS
    static long syncStartNanos = System.nanoTime();
    static long lastClockBase = 0; // 上次采样时墙上时钟与单调时钟之差(ms)

    private static volatile ServerClock instance = null;

    public static ServerClock getInstance() {
        if (instance == null) {
            synchronized (ServerClock.class) {
                if (instance == null) {
                    instance = new ServerClock();
                }
            }
        }
        return instance;
    }

    public long getServerTime() {
        return System.currentTimeMillis() + timeOffset;
    }

    /**
     * 重置同步开始时间。
     */
    public void resetSyncStart() {
        syncStartNanos = System.nanoTime();
    }

    /**
     * 根据服务端时间更新Offset；只有本次往返时间比之前的更短，或本机时钟已被调整时才更新，
     * timeOffset = 服务端时间 - 结束时间 + 往返时间 / 2
     *
     * @param s_sStartTS 服务端时间
     */
    public synchronized void updateTimeOffset(long s_sStartTS) {
        long endNanos = System.nanoTime();
        long endTime = System.currentTimeMillis();
        long clockBase = endTime - endNanos / 1000000L;
        long roundTripTime = (endNanos - syncStartNanos) / 1000000L;

        if (roundTripTime < minRoundTrip || Math.abs(clockBase - lastClockBase) > minRoundTrip) {
            minRoundTrip = roundTripTime;
            lastClockBase = clockBase;
            // Example: a 200 ms round trip, server time 10000 and end time 9500 give 10000 - 9500
            // + 100 = 600.
            timeOffset = s_sStartTS - endTime + (roundTripTime / 2);
            ConfigManager.putLongValue("server_client_time_offset", timeOffset);
        }
    }

}
