/*
 * Keeps, per user, the server addresses a link can connect to: backup host, backup IPs, ports, and
 * per-network lists of optimum and recent servers. Each value sits in a field that starts null, is
 * loaded from the calvalor_ip_info preferences on first get, and is rewritten in storage by each
 * setter; every storage key carries the current user key as a suffix. With nothing learned,
 * getters fall back to the default server info, then to fixed ports. setUserKey and reset drop the
 * caches; reset, also run when the default info changes, wipes the file.
 */
package com.kwai.chat.kwailink.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.kwai.chat.components.utils.StringUtils;
import com.kwai.chat.kwailink.base.CalvaLorGlobal;
import com.kwai.chat.kwailink.debug.DebugOptions;
import com.kwai.chat.kwailink.os.SystemUtils2;
import com.kwai.chat.kwailink.session.OptimumServer;
import com.kwai.chat.kwailink.session.RecentServer;
import com.kwai.chat.kwailink.session.ServerProfile;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * CalvaLor IP信息管理类，用于保存和获取KwaiLink使用过的IP地址
 */
public class LinkIpInfoMgr {
    /**
     * volatile so the double-checked locking in getInstance publishes a fully built object.
     */
    private static volatile LinkIpInfoMgr instance = null;
    /**
     * Appended to every storage key and compared by isSameHost; null or empty means unsuffixed
     * keys.
     */
    private String userKey;

    /**
     * Set by setDefaultServerInfo and read by the getters as the fallback when nothing learned is
     * stored.
     */
    private CalvaLorDefaultServerInfo defaultServerInfo = null;
    /**
     * This and the caches below are null until first loaded; resetCache returns them all to null.
     */
    private List<ServerProfile> backupIpList = null;
    private ServerProfile backupHost = null;
    private List<Integer> remotePorts = null;
    /**
     * Keyed by the network key from SystemUtils2, so each network keeps its own entry.
     */
    private ConcurrentHashMap<String, OptimumServer> optimumServers = null;
    private ConcurrentHashMap<String, RecentServer> recentlyServers = null;

    private LinkIpInfoMgr() {
    }

    /**
     * Both infos must exist, or the result is false. True when the new host (if any) is not the
     * old default host, or both IP lists, when present, differ in size or in an entry at some
     * position. Null entries are not compared.
     */
    private boolean isServerInfoChanged(CalvaLorDefaultServerInfo newInfo) {
        if (defaultServerInfo == null || newInfo == null) {
            return false;
        }

        ServerProfile newBackupHost = newInfo.getDefaultBackupHostServerProfile();
        List<ServerProfile> newBackupIpList = newInfo.getDefaultBackupIpServerProfileList();
        List<ServerProfile> oldBackupIpList = defaultServerInfo.getDefaultBackupIpServerProfileList();
        boolean isChanged = false;
        if (newBackupHost != null) {
            isChanged = !defaultServerInfo.isDefaultBackupHost(newBackupHost.getHost());
        }

        if (newBackupIpList != null && oldBackupIpList != null) {
            if (newBackupIpList.size() != oldBackupIpList.size()) {
                return true;
            }
            // Example: old IPs [a, b] against new [a, c] return true at index 1; equal lists fall
            // through to the host result.
            for (int i = 0; i < newBackupIpList.size(); i++) {
                ServerProfile serverProfile = newBackupIpList.get(i);
                if (serverProfile != null && oldBackupIpList.get(i) != null) {
                    if (!serverProfile.isSameServer(oldBackupIpList.get(i))) {
                        return true;
                    }
                }
            }
        }
        return isChanged;
    }


    /**
     * Clears the whole file, covering every user key and not just the current one; failures, such
     * as a missing context, are only logged.
     */
    private static void clearSharedPrefs() {
        DebugOptions.logVerbose("LinkIpInfoMgr", "deleteAllSP");
        try {
            SharedPreferences.Editor editor = CalvaLorGlobal.getContext().getSharedPreferences("calvalor_ip_info", Context.MODE_PRIVATE).edit();
            editor.clear();
            editor.commit();
        } catch (Throwable t) {
            DebugOptions.logError("LinkIpInfoMgr", "deleteAllSP exception " + t.getMessage());
        }
    }

    private synchronized ServerProfile getCurrentBackupHost() {
        // loadRemoteBackupHost gives an empty profile rather than null when nothing is stored, so
        // this load runs once per cache reset; isValid then decides whether the default host is
        // used instead.
        if (backupHost == null) {
            backupHost = loadRemoteBackupHost(userKey);
        }

        if (backupHost != null && backupHost.isValid()) {
            return backupHost;
        } else if (defaultServerInfo != null) {
            return defaultServerInfo.getDefaultBackupHostServerProfile();
        }
        return null;
    }

    public static LinkIpInfoMgr getInstance() {
        if (instance == null) {
            synchronized (LinkIpInfoMgr.class) {
                if (instance == null) {
                    instance = new LinkIpInfoMgr();
                }
            }
        }
        return instance;
    }

    /**
     * Example: key backup_ip with user u1 becomes backup_ip_u1; a null or empty user key leaves
     * the key unchanged.
     */
    private static String buildKey(String key, String userKey) {
        if (!TextUtils.isEmpty(userKey)) {
            key = key + "_" + userKey;
        }
        return key;
    }

    /**
     * Returns an empty string both for a missing key and on any failure, so callers treat both as
     * nothing stored.
     */
    private static String getStoredValue(String key) {
        DebugOptions.logVerbose("LinkIpInfoMgr", "getValue key=" + key);
        String value = "";
        try {
            value = CalvaLorGlobal.getContext().getSharedPreferences("calvalor_ip_info", Context.MODE_PRIVATE).getString(key, "");
        } catch (Throwable t) {
            DebugOptions.logError("LinkIpInfoMgr", "getValue exception " + t.getMessage());
        }
        return value;
    }

    /**
     * Static synchronized helpers lock LinkIpInfoMgr.class, a separate lock from the one instance
     * methods take. A stored string the ServerProfile constructor rejects is logged and the empty
     * profile is returned.
     */
    private synchronized static ServerProfile loadRemoteBackupHost(String userKey) {
        ServerProfile profile = new ServerProfile();
        String value = getStoredValue(buildKey("backup_host", userKey));
        try {
            if (!TextUtils.isEmpty(value)) {
                profile = new ServerProfile(value);
            }
        } catch (Throwable t) {
            DebugOptions.logError("LinkIpInfoMgr", "loadRemoteBackupHost exception " + t.getMessage());
        }

        return profile;
    }

    /**
     * Returns null when nothing is stored; otherwise one profile per non-empty string in the JSON
     * array written by saveBackupIpList. A parse error midway is logged and keeps the profiles
     * read before it.
     */
    private synchronized static List<ServerProfile> loadBackupIpList(String userKey) {
        List<ServerProfile> ipList = null;
        String value = getStoredValue(buildKey("backup_ip", userKey));
        try {
            if (!TextUtils.isEmpty(value)) {
                ipList = new ArrayList<ServerProfile>();
                JSONArray ipJsonArray = new JSONArray(value);
                for (int i = 0; i < ipJsonArray.length(); i++) {
                    String ip = ipJsonArray.getString(i);
                    if (!TextUtils.isEmpty(ip)) {
                        ServerProfile backupIpProfile = new ServerProfile(ip);
                        ipList.add(backupIpProfile);
                    }
                }
            }
        } catch (Throwable t) {
            DebugOptions.logError("LinkIpInfoMgr", "loadBackupIp exception " + t.getMessage());
        }

        return ipList;
    }

    /**
     * Reads a JSON array of objects with a key field and a value field holding a server's JSON
     * string, the format saveOptimumServers writes. Returns null when nothing is stored; a missing
     * field or bad JSON ends the loop and keeps the entries already read.
     */
    private synchronized static ConcurrentHashMap<String, OptimumServer> loadOptimumServers(String userKey) {
        ConcurrentHashMap<String, OptimumServer> map = null;
        String value = getStoredValue(buildKey("opt_servers", userKey));
        try {
            if (!TextUtils.isEmpty(value)) {
                map = new ConcurrentHashMap<String, OptimumServer>();
                JSONArray serverInfoJsonArray = new JSONArray(value);
                for (int i = 0; i < serverInfoJsonArray.length(); i++) {
                    JSONObject jsonObject = serverInfoJsonArray.getJSONObject(i);
                    if (jsonObject != null) {
                        String key = jsonObject.getString("key");
                        String jsonString = jsonObject.getString("value");
                        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(jsonString)) {
                            OptimumServer optimumServer = new OptimumServer(jsonString);
                            map.put(key, optimumServer);
                        }
                    }
                }
            }
        } catch (Throwable t) {
            DebugOptions.logError("LinkIpInfoMgr", "loadOptimumServers exception " + t.getMessage());
        }

        return map;
    }

    /**
     * Same format and failure handling as loadOptimumServers, building RecentServer values.
     */
    private synchronized static ConcurrentHashMap<String, RecentServer> loadRecentlyServers(String userKey) {
        ConcurrentHashMap<String, RecentServer> map = null;
        String value = getStoredValue(buildKey("recently_servers", userKey));
        try {
            if (!TextUtils.isEmpty(value)) {
                map = new ConcurrentHashMap<String, RecentServer>();
                JSONArray serverInfoJsonArray = new JSONArray(value);
                for (int i = 0; i < serverInfoJsonArray.length(); i++) {
                    JSONObject jsonObject = serverInfoJsonArray.getJSONObject(i);
                    if (jsonObject != null) {
                        String key = jsonObject.getString("key");
                        String jsonString = jsonObject.getString("value");
                        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(jsonString)) {
                            RecentServer recentServer = new RecentServer(jsonString);
                            map.put(key, recentServer);
                        }
                    }
                }
            }
        } catch (Throwable t) {
            DebugOptions.logError("LinkIpInfoMgr", "loadOptimumServers exception " + t.getMessage());
        }

        return map;
    }

    /**
     * Returns null when nothing is stored; a non-numeric entry ends parsing and keeps the ports
     * read before it.
     */
    private synchronized static List<Integer> loadRemotePorts(String userKey) {
        List<Integer> portList = null;
        String value = getStoredValue(buildKey("remote_ports", userKey));
        try {
            if (!TextUtils.isEmpty(value)) {
                portList = new ArrayList<Integer>();
                JSONArray portJsonArray = new JSONArray(value);
                for (int i = 0; i < portJsonArray.length(); i++) {
                    int port = portJsonArray.getInt(i);
                    portList.add(port);
                }
            }
        } catch (Throwable t) {
            DebugOptions.logError("LinkIpInfoMgr", "loadRemotePorts exception " + t.getMessage());
        }

        return portList;
    }

    private static void putStoredValue(String key, String value) {
        try {
            // Only the log line is cut to 600 characters; the full value is stored.
            DebugOptions.logVerbose("LinkIpInfoMgr", "putValue key=" + key + ", value=" + (value != null && value.length() > 600 ? value.substring(0, 600) : value));
            SharedPreferences.Editor editor = CalvaLorGlobal.getContext().getSharedPreferences("calvalor_ip_info", Context.MODE_PRIVATE).edit();
            editor.putString(key, value);
            // commit writes synchronously; any failure, including a missing context, is logged and
            // the write is lost.
            editor.commit();
        } catch (Throwable t) {
            DebugOptions.logError("LinkIpInfoMgr", "putValue exception " + t.getMessage());
        }
    }

    /**
     * Clears memory only; storage is untouched, so the next getters reload from it under the
     * current user key.
     */
    private synchronized void resetCache() {
        backupIpList = null;
        backupHost = null;
        remotePorts = null;
        optimumServers = null;
        recentlyServers = null;
    }

    /**
     * Rewrites the whole map under one key, replacing what was stored; entries with null values or
     * empty keys are skipped, and an entry whose JSON fails is dropped on its own.
     */
    private synchronized static void saveOptimumServers(ConcurrentHashMap<String, OptimumServer> optimumServers, String userKey) {
        if (optimumServers != null) {
            JSONArray optimumServersJsonArray = new JSONArray();
            for (ConcurrentHashMap.Entry<String, OptimumServer> entry : optimumServers.entrySet()) {
                if (entry == null || entry.getValue() == null || TextUtils.isEmpty(entry.getKey())) {
                    continue;
                }
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("key", entry.getKey());
                    jsonObject.put("value", entry.getValue().toJsonString());
                    optimumServersJsonArray.put(jsonObject);
                } catch (JSONException e) {
                    //do nothing
                }
            }
            putStoredValue(buildKey("opt_servers", userKey), optimumServersJsonArray.toString());
        }
    }

    /**
     * Mirrors saveOptimumServers for recent servers.
     */
    private synchronized static void saveRecentlyServers(ConcurrentHashMap<String, RecentServer> recentlyServers, String userKey) {
        if (recentlyServers != null) {
            JSONArray recentlyServersJsonArray = new JSONArray();
            for (ConcurrentHashMap.Entry<String, RecentServer> entry : recentlyServers.entrySet()) {
                if (entry == null || entry.getValue() == null || TextUtils.isEmpty(entry.getKey())) {
                    continue;
                }
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("key", entry.getKey());
                    jsonObject.put("value", entry.getValue().toJsonString());
                    recentlyServersJsonArray.put(jsonObject);
                } catch (JSONException e) {
                    //do nothing
                }
            }
            putStoredValue(buildKey("recently_servers", userKey), recentlyServersJsonArray.toString());
        }
    }

    /**
     * The save helpers ignore null input, and the list helpers also empty input, so stored values
     * go away only through reset.
     */
    private synchronized static void saveBackupHost(ServerProfile remoteBackupHost, String userKey) {
        if (remoteBackupHost != null) {
            putStoredValue(buildKey("backup_host", userKey), remoteBackupHost.toPersistString());
        }
    }

    private synchronized static void saveBackupIpList(List<ServerProfile> backupServerProfileIpList, String userKey) {
        if (backupServerProfileIpList != null && !backupServerProfileIpList.isEmpty()) {
            JSONArray ipJsonArray = new JSONArray();
            for (ServerProfile ip : backupServerProfileIpList) {
                if (ip == null) {
                    continue;
                }
                // Each profile is stored in its toJsonString form, which loadBackupIpList passes
                // back to the ServerProfile string constructor.
                ipJsonArray.put(ip.toJsonString());
            }
            putStoredValue(buildKey("backup_ip", userKey), ipJsonArray.toString());
        }
    }

    private synchronized static void saveRemotePorts(List<Integer> remotePorts, String userKey) {
        if (remotePorts != null && !remotePorts.isEmpty()) {
            JSONArray portArray = new JSONArray();
            for (Integer port : remotePorts) {
                portArray.put(port.intValue());
            }
            putStoredValue(buildKey("remote_ports", userKey), portArray.toString());
        }
    }

    public synchronized void setUserKey(String userKey) {
        // The cache is dropped before the key changes, so values loaded for the previous user are
        // not served for the new one; stored data for both users stays.
        resetCache();
        this.userKey = userKey;
    }

    public void setDefaultServerInfo(CalvaLorDefaultServerInfo serverInfo) {
        // A changed default host or IP list wipes all stored addresses and caches before the new
        // info is kept; the first call, with no info held yet, never counts as a change.
        if (isServerInfoChanged(serverInfo)) {
            reset();
        }

        defaultServerInfo = serverInfo;
    }

    public synchronized void setOptimumServers(List<ServerProfile> targetServerProfiles) {
        if (targetServerProfiles == null || targetServerProfiles.isEmpty()) {
            return;
        }

        // getOptimumServer also creates the optimumServers map when it is null, which the put
        // below relies on; an existing entry for this network is updated in place.
        OptimumServer optimumServer = getOptimumServer();
        if (optimumServer == null) {
            optimumServer = new OptimumServer();
        }
        optimumServer.setServerProfiles(targetServerProfiles);
        optimumServer.setTimestamp(System.currentTimeMillis());

        // With no network key the profiles are set on the object, but nothing is put in the map or
        // saved.
        String key = SystemUtils2.getNetworkKey();
        if (!TextUtils.isEmpty(key)) {
            optimumServers.put(key, optimumServer);
            saveOptimumServers(optimumServers, userKey);
        } else {
            DebugOptions.logInfo("LinkIpInfoMgr", "set optimum server list, but key is null");
        }

    }

    public synchronized void setRecentlyServers(List<ServerProfile> targetServerProfiles) {
        if (targetServerProfiles == null || targetServerProfiles.isEmpty()) {
            return;
        }

        // As in setOptimumServers, this get makes sure recentlyServers exists before the put.
        RecentServer recentServer = getRecentlyServer();
        if (recentServer == null) {
            recentServer = new RecentServer();
        }

        recentServer.setServerProfiles(targetServerProfiles);
        recentServer.setTimestamp(System.currentTimeMillis());
        String key = SystemUtils2.getNetworkKey();
        if (!TextUtils.isEmpty(key)) {
            recentlyServers.put(key, recentServer);
            saveRecentlyServers(recentlyServers, userKey);
        } else {
            DebugOptions.logInfo("LinkIpInfoMgr", "set recently server list, but key is null");
        }
    }

    public synchronized void setBackupHost(ServerProfile remoteBackupHost) {
        // Null is ignored; the host becomes the cache and is saved at once, so
        // getCurrentBackupHost prefers it while it is valid.
        if (remoteBackupHost != null) {
            backupHost = remoteBackupHost;
            saveBackupHost(backupHost, userKey);
        }
    }

    /**
     * The caller's list becomes the cache itself; null or empty input leaves both cache and
     * storage alone.
     */
    public synchronized void setBackupIpList(List<ServerProfile> backupIpList) {
        if (backupIpList != null && !backupIpList.isEmpty()) {
            this.backupIpList = backupIpList;
            saveBackupIpList(this.backupIpList, userKey);
        }
    }

    public synchronized void setRemotePorts(List<Integer> remotePorts) {
        if (remotePorts != null && !remotePorts.isEmpty()) {
            this.remotePorts = remotePorts;
            saveRemotePorts(this.remotePorts, userKey);
        }
    }

    /**
     * Wipes stored addresses for every user and then the caches, so the getters fall back to
     * defaults until setters run again.
     */
    public synchronized void reset() {
        clearSharedPrefs();
        resetCache();
    }

    public synchronized int[] getRemotePorts() {
        // A failed or empty load caches an empty list, so storage is not read again until the
        // cache is reset.
        if (remotePorts == null) {
            remotePorts = loadRemotePorts(userKey);
            if (remotePorts == null) {
                remotePorts = new ArrayList<Integer>();
            }
        }

        // Preference order: learned ports, then the default info's ports, which fall back to 443,
        // 80, 14000 themselves, then those same fixed ports when no default info is set.
        if (remotePorts != null && !remotePorts.isEmpty()) {
            int[] portsArray = new int[remotePorts.size()];
            for (int i = 0; i < remotePorts.size(); i++) {
                portsArray[i] = remotePorts.get(i);
            }
            return portsArray;
        } else if (defaultServerInfo != null) {
            return defaultServerInfo.getPortArray();
        }
        return new int[] {
                443, 80,
                14000
        };
    }

    /**
     * Returns an empty string when neither a learned nor a default host exists.
     */
    public String getBackupHostName() {
        ServerProfile host = getCurrentBackupHost();
        if (host != null) {
            return host.getHost();
        }
        return "";
    }

    /**
     * 获取IP地址列表；如果上次启动取到的为空，会返回defaultServerInfo里的IP
     */
    public synchronized List<ServerProfile> getBackupIpList() {
        // A null load leaves the cache null, so storage is read again on every call until IPs are
        // stored.
        if (backupIpList == null) {
            backupIpList = loadBackupIpList(userKey);
        }

        // Returns the cached list itself, or a fresh default list that may be null; with no
        // default info set, the cache is returned even when null or empty.
        if ((backupIpList == null || backupIpList.isEmpty()) && defaultServerInfo != null) {
            return defaultServerInfo.getDefaultBackupIpServerProfileList();
        } else {
            return backupIpList;
        }
    }

    public synchronized OptimumServer getOptimumServer() {
        OptimumServer optimumServer = null;
        try {
            if (optimumServers == null) {
                // When nothing is stored, an empty map is cached and null returned straight away,
                // since no network has an entry yet.
                optimumServers = loadOptimumServers(userKey);
                if (optimumServers == null) {
                    optimumServers = new ConcurrentHashMap<String, OptimumServer>();
                    return optimumServer;
                }
            }

            String key = SystemUtils2.getNetworkKey();
            DebugOptions.logInfo("LinkIpInfoMgr", "get optimum server list");
            if (!TextUtils.isEmpty(key)) {
                optimumServer = optimumServers.get(key);
            }

        } catch (Throwable t) {
            // Any failure still leaves a map in place, so setOptimumServers can put into it.
            if (optimumServers == null) {
                optimumServers = new ConcurrentHashMap<String, OptimumServer>();
            }
        }

        return optimumServer;
    }

    /**
     * Mirrors getOptimumServer for recent servers, including creating the map on first use.
     */
    public synchronized RecentServer getRecentlyServer() {
        RecentServer recentServer = null;
        try {
            if (recentlyServers == null) {
                recentlyServers = loadRecentlyServers(userKey);
                if (recentlyServers == null) {
                    recentlyServers = new ConcurrentHashMap<String, RecentServer>();
                    return recentServer;
                }
            }

            String key = SystemUtils2.getNetworkKey();
            DebugOptions.logInfo("LinkIpInfoMgr", "get recently server list, key is " + key);
            if (!TextUtils.isEmpty(key)) {
                recentServer = recentlyServers.get(key);
            }

        } catch (Throwable t) {
            if (recentlyServers == null) {
                recentlyServers = new ConcurrentHashMap<String, RecentServer>();
            }
        }

        return recentServer;
    }

    public boolean isBackupHost(String host) {
        // Reads only the cached host and loads nothing; a learned host matches ignoring case,
        // while the default host match is exact.
        if (backupHost != null && backupHost.getHost() != null) {
            return backupHost.getHost().equalsIgnoreCase(host);
        } else if (defaultServerInfo != null) {
            return defaultServerInfo.isDefaultBackupHost(host);
        } else {
            return false;
        }
    }

    public boolean isSameHost(String host) {
        // Compares the host with the user key after both pass through StringUtils.normalize; the
        // backup host is not consulted.
        return StringUtils.normalize(host).equals(StringUtils.normalize(userKey));
    }


}
