/*
 * Starts OPPO push registration once per process and hands the resulting token to PushManager.
 * init returns early if it already ran, if a.o(context) is false, or if PushUtils.canInitPush
 * refuses. Otherwise it marks itself done, reads the app key and secret from manifest meta-data,
 * and passes them with a callback to a.f().r. The callback registers the token on code 0, and
 * getErrorMsg turns other codes into readable text. Any exception while reading the meta-data or
 * registering is reported to PushManager as an init failure and logged.
 */
package com.velbeno.gifshow.push.oppo;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.heytap.mcssdk.a;
import com.heytap.mcssdk.e.b;
import com.velbeno.gifshow.push.PushChannel;
import com.velbeno.gifshow.push.PushManager;
import com.velbeno.gifshow.push.util.PushUtils;

public class OppoPushUtils {
    /**
     * Set before registration starts, so a second init call returns early even if the first one
     * later fails.
     */
    private static boolean mInitialized = false;

    public static void init(final Context context) {
        if (mInitialized || !a.o(context)) {
            return;
        }

        if (!PushUtils.canInitPush(context)) {
            return;
        }

        mInitialized = true;

        b callback = new b() {
            @Override
            public void n(int code, String message) {
                // On success the callback's message argument is the token, registered under the
                // OPPO channel.
                if (code == 0) { // error code 0 means OK
                    PushManager.getInstance().registerToken(PushChannel.OPPO, message);
                } else {
                    String info = "Oppo push init failed, errorCode: " + code
                            + " , errorMsg: " + getErrorMsg(code);
                }
            }
        };
        try {
            // GET_META_DATA is needed, or metaData would not be filled from the manifest.
            ApplicationInfo vmInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = vmInfo.metaData;
            a.f()
                    .r(context,
                            metaData.getString("PUSH_OPPO_APP_KEY"),
                            metaData.getString("PUSH_OPPO_APP_SECRET"),
                            callback);
        } catch (Exception e) {
            // A missing meta-data bundle also lands here, because the getString calls then throw a
            // NullPointerException.
            PushManager.getInstance().onInitFailed();
            PushManager.getInstance().getLogger().logException(PushChannel.OPPO, e);
        }
    }

    /**
     * Maps a result code to fixed text: 14 gives the invalid AppKey message, -1 the service
     * unavailable one, and any unlisted code such as 99 gives unknown.
     */
    private static String getErrorMsg(int code) {
        String msg;
        switch (code) {
            case 0:
                msg = "成功，只表明接口调用成功";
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
            case -1:
                msg = "Service Currently Unavailable  服务不可用，此时请开发者稍候再试";
                break;
            default:
                msg = "unknown";
                break;
        }
        return msg;
    }
}
