/*
 * Holds the fallback server settings a link starts with: an ordered list of backup IPs, one backup
 * host name and the ports to try. Callers fill it through the chained setters. The getters turn
 * the raw strings into ServerProfile objects built with fixed constructor arguments, or supply
 * fixed ports when none were set. It crosses processes as a Parcelable, so writeToParcel and
 * readFromParcel must keep the same field order: IP list, host string, port count, then ports.
 */
package com.kwai.chat.kwailink.config;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.kwai.chat.kwailink.session.ServerProfile;

import java.util.ArrayList;
import java.util.List;

/**
 *  链接初始化时的基础配置数据
 */
public class CalvaLorDefaultServerInfo implements Parcelable {
    /**
     * Final and kept in insertion order; addDefaultBackupIp admits only non-empty strings.
     */
    private final List<String> defaultBackupIpList = new ArrayList<>();
    /**
     * 默认备份的域名
     * */
    private String defaultBackupHost;
    /**
     * 初始化getServerProfile获得port数组
     * */
    private int[] portArray;

    /**
     * 添加默认备份IP
     * 可以调用多次，添加后的顺序为调用顺序
     *
     * @param defaultBackupIp 备份ip
     * @return 自身
     */
    public CalvaLorDefaultServerInfo addDefaultBackupIp(String defaultBackupIp) {
        // Null and empty strings are dropped silently, while duplicates are kept, so adding one IP
        // twice yields two profiles.
        if (!TextUtils.isEmpty(defaultBackupIp)) {
            this.defaultBackupIpList.add(defaultBackupIp);
        }
        return this;
    }

    /**
     * 返回默认备份域名
     *
     * @return 域名
     */
    public ServerProfile getDefaultBackupHostServerProfile() {
        if (!TextUtils.isEmpty(this.defaultBackupHost)) {
            ServerProfile serverProfile = new
                    ServerProfile(this.defaultBackupHost, 0, 1, 4);
            return serverProfile;
        }

        // Null rather than a profile when no host is set, so callers must check for it.
        return null;
    }

    /**
     * 返回默认IP地址列表
     *
     * @return ip列表
     */
    public List<ServerProfile> getDefaultBackupIpServerProfileList() {
        // Stays null for an empty IP list, so callers get null, not an empty list, when no IP was
        // added.
        List<ServerProfile> serverProfileList = null;
        if (!defaultBackupIpList.isEmpty()) {
            serverProfileList = new
                    ArrayList<>(defaultBackupIpList.size());
            for (int i = 0; i < defaultBackupIpList.size(); i++) {
                ServerProfile serverProfile = new
                        ServerProfile(defaultBackupIpList.get(i), 0, 1, 5);
                serverProfileList.add(serverProfile);
            }
        }

        return serverProfileList;
    }

    /**
     * 获取初始化的port列表
     */
    public int[] getPortArray() {
        // A null or empty array falls back to 443, 80, 14000 in that order; a set array is
        // returned itself, not a copy.
        if (this.portArray == null || this.portArray.length <= 0) {
            return new int[] {443, 80, 14000};
        }
        return this.portArray;
    }

    /**
     * 设置默认备份域名
     *
     * @param defaultBackupHost 默认备份域名
     * @return 自身
     */
    public CalvaLorDefaultServerInfo setDefaultBackupHost(String defaultBackupHost) {
        this.defaultBackupHost = defaultBackupHost;
        return this;
    }

    /**
     * 设置初始化的port数组
     */
    public CalvaLorDefaultServerInfo setPortArray(int[] portArray) {
        this.portArray = portArray;
        return this;
    }

    /**
     * 判断该host是否为默认备份域名
     */
    public boolean isDefaultBackupHost(String host) {
        // False whenever no host is set; otherwise the match is exact and case-sensitive.
        return (!TextUtils.isEmpty(this.defaultBackupHost) && this.defaultBackupHost.equals(host));
    }

    public void readFromParcel(Parcel in) {
        in.readStringList(defaultBackupIpList);
        defaultBackupHost = in.readString();
        // readIntArray fills an array that must already exist, so the count written ahead of the
        // ports is read first to size it; a zero count leaves portArray unset and getPortArray
        // supplies the defaults.
        int length = in.readInt();
        if (length > 0) {
            portArray = new int[length];
            in.readIntArray(portArray);
        }
    }

    public static final Creator<CalvaLorDefaultServerInfo> CREATOR = new Creator<CalvaLorDefaultServerInfo>() {
        public CalvaLorDefaultServerInfo createFromParcel(Parcel in) {
            return new CalvaLorDefaultServerInfo(in);
        }

        public CalvaLorDefaultServerInfo[] newArray(int size) {
            return new CalvaLorDefaultServerInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(defaultBackupIpList);
        dest.writeString(defaultBackupHost);
        // Null and empty arrays are both written as a zero count with no ports, which
        // readFromParcel maps back to an unset array.
        if (portArray != null && portArray.length > 0) {
            dest.writeInt(portArray.length);
            dest.writeIntArray(portArray);
        } else {
            dest.writeInt(0);
        }

    }

    public CalvaLorDefaultServerInfo() {
    }

    private CalvaLorDefaultServerInfo(Parcel in) {
        this.readFromParcel(in);
    }
}
