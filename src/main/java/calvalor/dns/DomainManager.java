/*
 * Caches the resolved IP address of the configured server domain, with one DnsEntry per access
 * point name, and resolves it on a background ResolveThread. getDomainIP reads the cache for the
 * current access point. On a miss for the server domain, it starts or reuses a resolver and polls
 * the cache every 10 ms until an address appears, the thread finishes or the ping timeout passes.
 * startResolve refreshes the cache only when the access point has changed and its entry is missing
 * or expired. Each resolution, and each timeout, is logged and reported through ConnectStats with
 * its cost in milliseconds.
 */
package calvalor.dns;

import android.os.SystemClock;

import calvalor.stats.ConnectStats;

import com.kwai.chat.components.utils.StringUtils;
import com.kwai.chat.kwailink.base.CalvaLorGlobal;
import com.kwai.chat.kwailink.config.ConfigManager;
import com.kwai.chat.kwailink.config.ServerConfig;
import com.kwai.chat.kwailink.debug.DebugOptions;
import com.kwai.chat.kwailink.os.SystemUtils2;
import com.kwai.chat.kwailink.os.network.AccessPoint;
import com.kwai.chat.kwailink.os.network.NetworkUtils2;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.TimeUnit;

public class DomainManager {

    private static DomainManager instance;

    /**
     * This is the key into entries. Every lookup uses the current value, so after a change of
     * access point the addresses cached under the previous one are no longer seen.
     */
    private volatile String accessPointName = AccessPoint.NONE.getName();
    private ConcurrentMap<String, DnsEntry> entries;
    private ResolveThread resolveThread = null;


    private DomainManager() {
        this.entries = new ConcurrentHashMap<String, DnsEntry>();
        this.resolveThread = null;
    }


    public static DomainManager getInstance()
    {
        synchronized (DomainManager.class)
        {
            if (instance == null) {
                synchronized (DomainManager.class) {
                    if (instance == null) {
                        instance = new DomainManager();
                    }
                }
            }
        }

        return instance;
    }


    private String lookupCached(String domain) {
        // Returns the ip only when the entry's host matches case-insensitively and the entry is at
        // most 600000 ms old.
        DnsEntry dnsEntry = (DnsEntry) this.entries.get(this.accessPointName);
        return dnsEntry != null ? dnsEntry.getIp(domain) : null;
    }

    /**
     * Returns true when the name changed. A null APN maps to the NONE name and always returns
     * true, even when NONE was already current.
     */
    private boolean updateAccessPointName() {
        String apName = SystemUtils2.getCurrentApn();
        if (apName == null) {
            this.accessPointName = AccessPoint.NONE.getName();
            return true;
        } else if (apName.equalsIgnoreCase(this.accessPointName)) {
            return false;
        } else {
            this.accessPointName = apName;
            return true;
        }
    }

    /**
     * A live thread for the same access point is reused. A live thread for another access point is
     * marked cancelled, which keeps its result out of the cache but does not stop its lookup. The
     * new thread always resolves the ServerConfig domain, and any Throwable while creating or
     * starting it returns null.
     */
    private synchronized ResolveThread restartResolveThread() {
        if (this.resolveThread != null && this.resolveThread.isAlive()) {
            if (this.accessPointName != null && this.accessPointName.equalsIgnoreCase(this.resolveThread.getAccessPointName())) {
                return this.resolveThread;
            } else {
                this.resolveThread.setCancelled(true);
            }
        }
        try {
            this.resolveThread = new ResolveThread(ServerConfig.getInstance().getServerDomain(), this.accessPointName);
            this.resolveThread.start();
            return this.resolveThread;
        } catch (Throwable th) {
            return null;
        }
    }

    private ResolveThread resolveHost(String host) {
        // Only the configured server domain starts a lookup. Any other host yields null, so
        // getDomainIP returns null for it on a cache miss.
        return ServerConfig.getInstance().isServerDomain(host) ? restartResolveThread() : null;
    }

    private void reportDnsResult(long startTime, String hostname, String hostIp, int errCode) {
        long cost = SystemClock.elapsedRealtime() - startTime;
        DebugOptions.logWarn("DomainManager", new StringBuilder(70).append("[domain=").append (StringUtils.toLogString(hostname)).append(",ip=").append(StringUtils.toLogString(hostIp)).append(",errCode=").append(errCode).append(",cost=").append(cost).append("ms]").toString());

        ConnectStats.report(CalvaLorGlobal.getServerName(), hostname, 0, "CalvaLor.Dns", errCode, (int) cost, 0L, NetworkUtils2.getNetworkType(), NetworkUtils2.getNetworkName());
    }

    public String getDomainIP(String str) {


        String ip = lookupCached(str);


        if (ip != null) {
            return ip;
        } else {
            long startTime = SystemClock.elapsedRealtime();
            ResolveThread resolveThread = resolveHost(str);
            if (resolveThread == null) {
                return null;
            }
            // curSleepCnt counts only the 10 ms sleeps, not the lookup time. With a timeout of
            // 1000, the wait gives up after the 101st sleep, when the count reaches 1010.
            long pingTimeout = ConfigManager.getPingTimeout();
            long curSleepCnt = 0;
            while (true) {
                ip = lookupCached(str);
                if (ip != null) {
                    break;
                } else if (curSleepCnt > pingTimeout || resolveThread.isFinished()) {
                    ip = lookupCached(str);
                    if (curSleepCnt > pingTimeout && ip == null) {
                        reportDnsResult(startTime, str, ip, 10001);
                    }
                    break;
                } else {
                    try {
                        TimeUnit.MILLISECONDS.sleep(10);
                        curSleepCnt += 10;
                    } catch (InterruptedException e) {
                        DebugOptions.logWarn("DomainManager", "getDomainIP InterruptedException "+e);
                        return null;
                    }

                }
            }

            return ip;
        }
    }

    /**
     * Never blocks and never starts a lookup. It returns the given string unchanged when no fresh
     * address is cached.
     */
    public String getIpOrHost(String str) {
        String lookupCached = lookupCached(str);
        return lookupCached != null ? lookupCached : str;
    }

    /**
     * Does nothing without a network or when the access point is unchanged, so an entry that
     * expires while the access point stays the same is not refreshed here.
     */
    public void startResolve() {
        if (!NetworkUtils2.isNetworkAvailable()) {
            DebugOptions.logDebug("DomainManager", "startResolve, but net not available");
            return;
        }
        DebugOptions.logDebug("DomainManager", "startResolve");
        DnsEntry dnsEntry;
        if (updateAccessPointName()) {
            dnsEntry = (DnsEntry) this.entries.get(this.accessPointName);
            if (dnsEntry == null || dnsEntry.isExpired()) {
                restartResolveThread();
            }
        }
    }

    /**
     * Holds one host and address, stamped with the elapsedRealtime at which it was stored. A
     * timestamp of 0 means the entry was never filled.
     */
    static class DnsEntry {
        String host;
        volatile String ip;
        volatile long timestamp;

        public DnsEntry(String accessPointName) {
        }

        public String getIp(String hostName) {
            if (hostName == null || !hostName.equalsIgnoreCase(this.host)) {
                return null;
            }
            if (isFresh()) {
                return this.ip;
            }
            return null;
        }

        boolean isFresh() {
            return this.timestamp > 0 && SystemClock.elapsedRealtime() - this.timestamp <= 600000L;
        }

        /**
         * An entry counts as expired after 450000 ms but stays fresh until 600000 ms. At 500000 ms
         * old, getIp still returns its ip while startResolve treats it as due for a refresh.
         */
        public boolean isExpired() {
            return this.timestamp <= 0 || ((double) (SystemClock.elapsedRealtime() - this.timestamp)) > 450000.0d;
        }

        public void update(String hostName, String address) {
            this.host = hostName;
            this.ip = address;
            this.timestamp = SystemClock.elapsedRealtime();
        }
    }

    private class ResolveThread extends Thread {
        private volatile String accessPointName;
        private volatile boolean cancelled;
        private volatile boolean finished;
        private String hostName;

        public ResolveThread(String str, String str2) {
            this.cancelled = false;
            this.finished = false;
            this.hostName = str;
            this.accessPointName = str2;
        }

        void storeResult(String hostName, String address) {
            // Writes under the thread's own access point rather than the current one, replacing
            // whatever host and ip the entry held.
            DnsEntry dnsEntry = (DnsEntry) DomainManager.this.entries.get(this.accessPointName);
            if (dnsEntry == null) {
                dnsEntry = new DnsEntry(this.accessPointName);
                DomainManager.this.entries.put(this.accessPointName, dnsEntry);
            }
            dnsEntry.update(hostName, address);
        }

        public String getAccessPointName() {
            return this.accessPointName;
        }

        public boolean isFinished() {
            return this.finished;
        }

        public void setCancelled(boolean cancelled) {
            this.cancelled = cancelled;
        }

        /**
         * Uses error code 0 on success, 10000 for UnknownHostException, and 10002 for any other
         * Exception or Error. finished is set before reporting. The result is always reported, but
         * it is stored only when the thread was not cancelled.
         */
        @Override
        public void run() {
            this.finished = false;
            long startTime = SystemClock.elapsedRealtime();
            String str = null;
            int i = 0;
            try {
                str = InetAddress.getByName(this.hostName).getHostAddress();
                if (str != null && !this.cancelled) {
                    storeResult(this.hostName, str);
                }
            } catch (UnknownHostException e) {
                i = 10000;
                DebugOptions.logWarn("DomainManager", "Inet Address fail exception : " + e);
            } catch (Exception e2) {
                i = 10002;
                DebugOptions.logWarn("DomainManager", "Inet Address fail exception : " + e2);
            } catch (Error e3) {
                i = 10002;
                DebugOptions.logWarn("DomainManager", "Inet Address fail exception : " + e3);
            }

            this.finished = true;
            DomainManager.this.reportDnsResult(startTime, this.hostName, str, i);
        }
    }
}
