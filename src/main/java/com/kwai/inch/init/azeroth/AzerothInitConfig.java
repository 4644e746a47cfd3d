/*
 * Answers the superclass's parameter queries with fixed values for the mode flags, location,
 * service and product, and with live values for everything else. Account fields come from the
 * AccountManager singleton, device ID and channel are resolved against the application returned by
 * getContext, and the privacy flag comes from SharePreferenceUtils. No fields are kept, so one
 * instance can serve every query, and a login, logout or privacy change shows on the next call.
 */
package com.kwai.inch.init.azeroth;

import android.app.Application;

import com.kwai.inch.InchApplication;
import com.kwai.inch.config.SharePreferenceUtils;
import com.kwai.middleware.azeroth.configs.DefaultCommonParams;
import com.kwai.middleware.azeroth.utils.DeviceIDUtil;
import com.drarotro.inch.account.AccountManager;
import com.drarotro.inch.channel.ChannelUtil;

import app.globals.AppGlobals;

/**
 * Supplies fixed app values and current account state to the superclass; account values are read
 * again on every call, never cached here.
 */
public final class AzerothInitConfig extends DefaultCommonParams {

    /**
     * Fixed at true, with test and debug modes fixed at false, so none of these answers varies by
     * build or by user.
     */
    @Override
    public boolean shouldSendCommonParams() {
        return true;
    }

    @Override
    public boolean isTestMode() {
        return false;
    }

    @Override
    public boolean isDebugMode() {
        return false;
    }

    @Override
    public Application getContext() {
        return InchApplication.Companion.getInstance();
    }

    /**
     * Longitude and latitude always return zero.
     */
    @Override
    public double getLongitude() {
        return 0d;
    }

    @Override
    public double getLatitude() {
        return 0d;
    }

    @Override
    public String getUserId() {
        return AccountManager.Companion.getInstance().getUserId();
    }

    @Override
    public String getPassportSecurity() {
        return AccountManager.Companion.getInstance().getPassSecurity();
    }

    @Override
    public String getServiceToken() {
        return AccountManager.Companion.getInstance().getToken();
    }

    @Override
    public boolean isLogined() {
        return AccountManager.Companion.getInstance().isLogin();
    }

    @Override
    public String getDeviceId() {
        // Goes through getContext rather than a stored context, so device ID and channel both use
        // the same current application instance.
        return DeviceIDUtil.getDeviceId(getContext());
    }

    @Override
    public String getServiceId() {
        return "inch.api";
    }

    @Override
    public String getProductName() {
        return "inch";
    }

    @Override
    public String getAppName() {
        return AppGlobals.getName();
    }

    @Override
    public String getChannel() {
        return ChannelUtil.getChannel(getContext());
    }

    @Override
    public boolean isAgreePrivacy() {
        return SharePreferenceUtils.INSTANCE.isGuidePrivacyAgreement();
    }
}
