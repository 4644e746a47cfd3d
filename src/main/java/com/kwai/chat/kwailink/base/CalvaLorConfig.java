/*
 * Holds the link layer's connection settings in a mutable object whose setters each return this,
 * so calls can be chained. CalvaLorGlobal.init stores one instance, and its static getters read
 * connect type, timeout, load and retry factors and process name from it. While no instance is
 * stored, those getters fall back to their own defaults. The constructor keeps the application
 * context and resolves the process name, so later setter calls only replace stored values.
 */
package com.kwai.chat.kwailink.base;

import android.content.Context;
import android.os.Process;
import android.text.TextUtils;

import com.kwai.chat.components.utils.ProcessUtils;

public class CalvaLorConfig {
    private String appKey;
    private boolean autoReconnect;
    private Context context;
    private String processName;
    private String server;
    /**
     * The same value 4 is what CalvaLorGlobal.getBindMode returns when no config is set.
     */
    private int connectType = 4;
    /**
     * The default is the lowest value setConnectTimeout accepts, and
     * CalvaLorGlobal.getKeepAliveInterval returns this field.
     */
    private int connectTimeout = 270000;
    private boolean keepAlive = true;
    private int networkType = 0;
    private float loadFactor = 1.0f;
    private float retryFactor = 1.0f;

    public CalvaLorConfig(Context context, String processName) {
        // The context must be stored before setProcessName runs, because the fallback lookup there
        // reads this.context; in the other order it would be passed null.
        this.context = context.getApplicationContext();
        this.autoReconnect = true;
        setProcessName(processName);
    }

    public int getConnectType() {
        return this.connectType;
    }

    public float getLoadFactor() {
        return this.loadFactor;
    }

    public Context getContext() {
        return this.context;
    }

    public String getServer() {
        return this.server;
    }

    public int getConnectTimeout() {
        return this.connectTimeout;
    }

    public String getAppKey() {
        return this.appKey;
    }

    public float getRetryFactor() {
        return this.retryFactor;
    }

    public String getProcessName() {
        return this.processName;
    }

    public int getNetworkType() {
        return this.networkType;
    }

    public boolean isAutoReconnect() {
        return this.autoReconnect;
    }

    public boolean isKeepAlive() {
        return this.keepAlive;
    }

    public CalvaLorConfig setLoadFactor(float factor) {
        this.loadFactor = factor;
        return this;
    }

    public CalvaLorConfig setServer(String server) {
        this.server = server;
        return this;
    }

    public CalvaLorConfig setAutoReconnect(boolean autoReconnect) {
        this.autoReconnect = autoReconnect;
        return this;
    }

    /** Values outside 270000..1800000 are ignored. */
    public CalvaLorConfig setConnectTimeout(int timeout) {
        // For example, 60000 is rejected and the field keeps its previous value, 270000 by
        // default.
        if (timeout >= 270000 && timeout <= 1800000) {
            this.connectTimeout = timeout;
        }
        return this;
    }

    public CalvaLorConfig setAppKey(String appKey) {
        this.appKey = appKey;
        return this;
    }

    public CalvaLorConfig setRetryFactor(float factor) {
        this.retryFactor = factor;
        return this;
    }

    public CalvaLorConfig setProcessName(String name) {
        // A null or empty name falls back to the name ProcessUtils reports for the current pid, so
        // the field is filled even when the caller passes nothing.
        if (!TextUtils.isEmpty(name)) {
            this.processName = name;
        } else {
            this.processName = ProcessUtils.getProcessName(this.context, Process.myPid());
        }
        return this;
    }

    public CalvaLorConfig setNetworkType(int type) {
        this.networkType = type;
        return this;
    }
}
