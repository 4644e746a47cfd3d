/*
 * Static fallback values for a PushSdkConfig; none of the methods reads the config. Only
 * isRomSupported inspects anything, the device ROM, while the others return fixed results.
 */
package com.velbeno.gifshow.push.api;

import androidx.annotation.Nullable;

import com.kwai.middleware.azeroth.utils.RomUtils;
import com.velbeno.gifshow.push.PushChannel;

/**
 * PushSdkConfig 的默认实现
 */
public final class PushSupport {
    /**
     * Each vendor channel needs a matching ROM: VIVO on Vivo, OPPO on Oppo or OnePlus, MEIZU on
     * Flyme, HUAWEI on EMUI. Any other channel counts as supported on every device.
     */
    public static boolean isRomSupported(PushSdkConfig config, PushChannel channel) {
        switch (channel) {
            case VIVO:
                return RomUtils.isVivo();
            case OPPO:
                return RomUtils.isOppo() || RomUtils.isOnePlus();
            case MEIZU:
                return RomUtils.isFlyme();
            case HUAWEI:
                return RomUtils.isEmui();
            default:
                return true;
        }
    }

    /**
     * 是否启用某推送通道
     */
    @Deprecated
    public static boolean isChannelEnabled(PushSdkConfig config, PushChannel channel) {
        return true;
    }

    /**
     * 判断总推送开关是否开启
     */
    public static boolean isPushEnabled(PushSdkConfig config) {
        return true;
    }

    /**
     * 获取 PushEventListener
     */
    public static PushEventListener getEventListener(PushSdkConfig config) {
        // Returns null, so callers must check the result before calling listener methods.
        return null;
    }

    /**
     * 获取 PushServiceLifecycle
     */
    @Nullable
    @Deprecated
    public static PushServiceLifecycle getServiceListener(PushSdkConfig config) {
        return null;
    }

    public static boolean shouldEnable(PushSdkConfig config, boolean procArgsSame) {
        // False whatever procArgsSame is.
        return false;
    }

    public static int getRetryLimit(PushSdkConfig config) {
        // Zero, meaning no retries.
        return 0;
    }
}
