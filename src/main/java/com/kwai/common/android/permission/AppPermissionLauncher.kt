/*
 * Opens the screen where the user can grant this app's permissions, choosing it by OS. MIUI gets
 * its security center's permission editor, which falls back to the standard app-details settings
 * if building or starting the editor throws. ColorOS below Android M gets its own permission
 * manager, and any failure there is silently dropped. Every other case opens the standard
 * app-details settings page.
 */
package com.kwai.common.android.permission

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import com.kwai.common.android.AppInfo
import com.kwai.common.android.OSUtils

object AppPermissionLauncher {

    private const val PERMISSION_ACTION = "miui.intent.action.APP_PERM_EDITOR"
    private const val MIUI_SECURITY_PACKAGE = "com.miui.securitycenter"
    private const val EXTRA_PACKAGE_NAME = "extra_pkgname"

    /**
     * Open [Activity.startActivity] by MIUI permission-editor.
     * If that fails, open [Activity.startActivity] by application details settings.
     */
    private fun openMiuiPermissionEditor(activity: Activity) {
        try {
            val intent = Intent()
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            val miuiVersion = OSUtils.getMiuiVersion()
            // V6 and V7 use AppPermissionsEditorActivity, and any other version string uses
            // PermissionsEditorActivity. Both are reached with the same action and package-name
            // extra.
            if ("V6" == miuiVersion || "V7" == miuiVersion) {
                intent.action = PERMISSION_ACTION
                intent.setClassName(
                    MIUI_SECURITY_PACKAGE,
                    "com.miui.permcenter.permissions.AppPermissionsEditorActivity"
                )
                intent.putExtra(EXTRA_PACKAGE_NAME, activity.packageName)
            } else {
                intent.action = PERMISSION_ACTION
                intent.setClassName(
                    MIUI_SECURITY_PACKAGE,
                    "com.miui.permcenter.permissions.PermissionsEditorActivity"
                )
                intent.putExtra(EXTRA_PACKAGE_NAME, activity.packageName)
            }
            // The editor starts only when the intent resolves. If nothing resolves, the method
            // returns without opening anything, because the fallback runs only on an exception.
            val mResolveInfo = activity.packageManager.resolveActivity(intent, 0x00010000)
            mResolveInfo?.apply {
                activity.startActivity(intent)
            }
        } catch (e: Exception) {
            openAppDetailsSettings(activity)
        }
    }

    /**
     * Open [Activity.startActivity] by ColorOS permission-manager; failures are ignored.
     */
    private fun openColorPermissionManager(activity: Activity) {
        try {
            val intent = Intent()
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            // The package name comes from AppInfo here, not from the activity as in the other two
            // launchers.
            intent.putExtra("packageName", AppInfo.getPackageName())
            intent.component = ComponentName(
                "com.color.safecenter",
                "com.color.safecenter.permission.PermissionManagerActivity"
            )
            activity.startActivity(intent)
        } catch (e: Exception) {
        }
    }

    /**
     * if Standard or unknown, open [Activity.startActivity] by application details settings.
     */
    private fun openAppDetailsSettings(activity: Activity) {
        // Not wrapped in try, so a failure here reaches the caller, including when it runs as the
        // MIUI fallback.
        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        intent.data = Uri.fromParts("package", activity.packageName, null)
        activity.startActivity(intent)
    }

    /**
     * Open [Activity.startActivity] by application details settings or permission editor,
     * according to different manufacturers.
     *
     * @param activity
     */
    fun openPermissionSettings(activity: Activity) {
        when {
            OSUtils.isMiui() -> {
                openMiuiPermissionEditor(activity)
            }
            OSUtils.isColorOs() -> {
                // ColorOS on Android M or later takes the standard settings page instead of its
                // own manager.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    openColorPermissionManager(activity)
                } else openAppDetailsSettings(activity)
            }
            else -> openAppDetailsSettings(activity)
        }
    }
}
