/*
 * Static helpers for the push SDK: icon resource lookup with a cache shared by the whole process,
 * checks of which process the code runs in, a probe for receivers declared in the manifest, and
 * clearing of intent flags. The two Oreo checks combine the device's API level, the app's target
 * API and the process role. XiaomiPushChannel uses them with hasReceiver to decide whether to
 * register receivers at runtime.
 */
package com.velbeno.gifshow.push.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;

import androidx.annotation.RestrictTo;

import com.kwai.middleware.azeroth.utils.SystemUtils;
import com.kwai.middleware.azeroth.utils.TextUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * tools for push sdk.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class PushUtils {

    // 缓存已计算过的图标资源 id
    private static final Map<String, Integer> iconCache = new HashMap<>();

    // 通过 Android 图标名称，获得图标资源 id
    public static int getIconResId(Context ctx, String iconName) {
        Integer iconResId = iconCache.get(iconName);
        // A cached 0 counts as a miss, so a name that resolved to nothing is looked up again on
        // every call even though 0 is stored.
        if (iconResId != null && iconResId != 0) {
            return iconResId;
        }

        // The drawable type is tried first and mipmap second; 0 means neither type has a resource
        // with that name.
        iconResId = ctx.getResources().getIdentifier(iconName, "drawable", ctx.getPackageName());
        if (iconResId == 0) {
            // 兼容两种定义
            iconResId = ctx.getResources().getIdentifier(iconName, "mipmap", ctx.getPackageName());
        }

        // 无论是否获得,都放入缓存
        iconCache.put(iconName, iconResId);
        return iconResId;
    }

    // 当前进程是否在主进程
    public static boolean isInMainProcess(Context ctx) {
        return SystemUtils.isInMainProcess(ctx);
    }

    // 当前进程是否是 PUSH 进程
    public static boolean isPushProcess(Context ctx) {
        String processName = SystemUtils.getProcessName(ctx);
        // The push process is the one named after the package with the ":pushservice" suffix, e.g.
        // "com.app:pushservice" for package "com.app".
        return !TextUtils.isEmpty(processName)
                && processName.equals(ctx.getPackageName() + ":pushservice");
    }

    // 是否存在某个广播接收器
    public static boolean hasReceiver(Context context, Class<? extends BroadcastReceiver> receiver) {
        Intent intent = new Intent(context, receiver);
        // On API 23 and up, MATCH_ALL asks the package manager not to filter the query results;
        // older versions use no flags.
        final int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                ? PackageManager.MATCH_ALL : 0;

        List<ResolveInfo> list = context.getPackageManager().queryBroadcastReceivers(intent, flags);
        return list != null && !list.isEmpty();
    }

    /**
     * True only on an Oreo or later device, when SystemUtils.targetApiAbove holds for O, and only
     * in the main process.
     */
    public static boolean isOreoMainProcess(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && SystemUtils.targetApiAbove(context, Build.VERSION_CODES.O)
                && isInMainProcess(context);
    }

    public static boolean isOreoPushProcess(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && SystemUtils.targetApiAbove(context, Build.VERSION_CODES.O)
                && isPushProcess(context);
    }

    /**
     * 清除标志位
     */
    public static void clearFlags(Intent intent, int flags) {
        if (intent == null) {
            return;
        }
        // Only the given bits are cleared and all others are kept, e.g. flags 0x14 on intent flags
        // 0x1C leaves 0x08.
        int newFlag  =~flags & intent.getFlags();
        intent.setFlags(newFlag);
    }
}
