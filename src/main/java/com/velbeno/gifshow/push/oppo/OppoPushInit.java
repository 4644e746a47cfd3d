/*
 * Registers the app with the OPPO push SDK at most once per process. init goes ahead only if it
 * has not run yet, the device supports OPPO push, and the caller is in the main process. It then
 * sets its flag, reads the app key and secret from the manifest meta-data, and registers a
 * callback. That callback forwards a successful register ID to PushManager as the OPPO token and
 * logs any error code with a readable message.
 */
package com.velbeno.gifshow.push.oppo;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.velbeno.gifshow.push.PushChannel;
import com.velbeno.gifshow.push.PushManager;
import com.velbeno.gifshow.push.util.PushUtils;

public class OppoPushInit {
    /**
     * Static flag shared by every caller in this process.
     */
    private static boolean initialized;

    public static void init(Context context) {
        // Later calls return at once, even if the first registration attempt failed.
        if (initialized) {
            return;
        }
        if (!com.heytap.mcssdk.PushManager.isSupportPush(context)) {
            return;
        }
        // A non-main process returns without setting the flag.
        if (!PushUtils.isInMainProcess(context)) {
            return;
        }
        // The flag is set before registering, so an exception in the try below leaves it set and
        // later calls will not retry.
        initialized = true;

        com.heytap.mcssdk.callback.PushAdapter callback = new com.heytap.mcssdk.callback.PushAdapter() {
            @Override
            public void onRegister(int errorCode, String registerID) {
                // Error code 0 means success, and registerID becomes the OPPO token. Any other
                // code is only logged; the event listener is not called.
                if (errorCode == 0) {
                    PushManager.getInstance().onTokenReceived(PushChannel.OPPO, registerID);
                } else {
                    Log.e("push", "Oppo push init failed, errorCode: "
                            + errorCode + " , errorMsg: " + getErrorMessage(errorCode));
                }
            }
        };

        try {
            // metaData is null when the app declares no meta-data; getString then throws
            // NullPointerException, which the catch reports as an init failure, as it does for
            // NameNotFoundException.
            Bundle cfg = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            com.heytap.mcssdk.PushManager.getInstance().register(context,
                    cfg.getString("PUSH_OPPO_APP_KEY"),
                    cfg.getString("PUSH_OPPO_APP_SECRET"),
                    callback);
        } catch (Exception e) {
            if (PushManager.getInstance().isDebug()) {
                Log.e("push", "Oppo push init fail", e);
            }
            // Unlike the debug-only log above, this report is sent in every build.
            PushManager.getInstance().getPushEventListener().onInitFailed(PushChannel.OPPO, e);
        }
    }

    /**
     * Maps an OPPO register error code to a descriptive string for the log; a code not listed,
     * such as 99, gives "unknown".
     */
    private static String getErrorMessage(int code) {
        String msg;
        switch (code) {
            case 0:
                // onRegister logs only nonzero codes, so this case is never reached from there.
                msg = "成功，只表明接口调用成功";
                break;
            case -1:
                msg = "Service Currently Unavailable  服务不可用，此时请开发者稍候再试";
                break;
            case 11:
                msg = "Insufficient ISV Permissions 无此API调用权限，开发者权限不足";
                break;
            case 12:
                msg = "Http Action Not Allowed HTTP 方法不正确";
                break;
            case 13:
                msg = "App Call Limited 应用调用次数超限，包含调用频率超限";
                break;
            case 14:
                msg = "Invalid App Key 无效的AppKey参数";
                break;
            case 15:
                msg = "Missing App Key 缺少AppKey参数";
                break;
            case 16:
                msg = "Invalid Signature sign校验不通过，无效签名";
                break;
            case 17:
                msg = "Missing Signature 缺少签名参数";
                break;
            case 18:
                msg = "Missing Timestamp 缺少时间戳参数";
                break;
            case 19:
                msg = "Invalid Timestamp 非法的时间戳参数";
                break;
            case 20:
                msg = "Invalid Method 不存在的方法名";
                break;
            case 21:
                msg = "Missing Method 缺少方法名参数";
                break;
            case 22:
                msg = "Missing Version 缺少版本参数";
                break;
            case 23:
                msg = "Invalid Version 非法的版本参数，用户传入的版本号格式错误，必需为数字格式";
                break;
            case 24:
                msg = "Unsupported Version 不支持的版本号，用户传入的版本号没有被提供";
                break;
            case 25:
                msg = "Invalid encoding 编码错误，一般是用户做http请求的时候没有用UTF-8编码请求造成";
                break;
            case 26:
                msg = "IP Black List IP黑名单";
                break;
            case 40:
                msg = "Missing Required Arguments 缺少必选参数 ，API文档中设置为必选的参数是必传的，请仔细核对文档";
                break;
            case 41:
                msg = "Invalid Arguments 参数错误，一般是用户传入参数非法引起的，请仔细检查入参格式、范围是否一一对应";
                break;
            default:
                msg = "unknown";
                break;
        }
        return msg;
    }
}
