package com.kwai.inch.init.azeroth;

import android.app.Application;

import com.kwai.inch.InchApplication;
import com.kwai.inch.config.SharePreferenceUtils;
import com.kwai.middleware.azeroth.g.b;
import com.kwai.middleware.azeroth.utils.DeviceIDUtil;
import com.drarotro.inch.account.AccountManager;
import com.drarotro.inch.channel.ChannelUtil;

import app.globals.AppGlobals;

/**
 * Supplies fixed app values and current account state to the superclass b; account values are read
 * again on every call, never cached here.
 */
public final class AzerothInitConfig extends b {

    @Override
    public boolean r() {
        return true;
    }

    /**
     * Test and debug modes are always off in this configuration.
     */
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
     * Both e and c always return zero.
     */
    @Override
    public double e() {
        return 0d;
    }

    @Override
    public double c() {
        return 0d;
    }

    @Override
    public String getUserId() {
        return AccountManager.Companion.getInstance().getUserId();
    }

    @Override
    public String h() {
        return AccountManager.Companion.getInstance().getPassSecurity();
    }

    @Override
    public String s() {
        return AccountManager.Companion.getInstance().getToken();
    }

    @Override
    public boolean b() {
        return AccountManager.Companion.getInstance().isLogin();
    }

    /**
     * The device id is derived from the application instance returned by getContext.
     */
    @Override
    public String getDeviceId() {
        return DeviceIDUtil.getDeviceId(getContext());
    }

    @Override
    public String j() {
        return "inch.api";
    }

    @Override
    public String p() {
        return "inch";
    }

    @Override
    public String q() {
        return AppGlobals.getName();
    }

    @Override
    public String a() {
        return ChannelUtil.getChannel(getContext());
    }

    /**
     * Reads the stored privacy-agreement flag at call time, so it changes as soon as that flag
     * does.
     */
    @Override
    public boolean n() {
        return SharePreferenceUtils.INSTANCE.isGuidePrivacyAgreement();
    }
}
