package com.caltetix.android.components.sharebase.model

import android.content.Context
import android.content.pm.PackageManager

/**
 * The share targets: the package of each target app, the platform type a share proxy is started
 * with, and whether the target app is installed.
 */
object SharePlatform {
    private const val WECHAT_PACKAGE = "com.tencent.mm"
    private const val WEIBO_PACKAGE = "com.sina.weibo"
    private const val QQ_PACKAGE = "com.tencent.mobileqq"

    fun wechat(): String = WECHAT_PACKAGE

    fun weibo(): String = WEIBO_PACKAGE

    fun qq(): String = QQ_PACKAGE

    fun getWeiboType(): Int = PlatformTypes.SHARE_TARGETS.weiboId()

    fun isInstalled(packageName: String, context: Context?): Boolean {
        if (context == null) return false
        return try {
            context.packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }
}
