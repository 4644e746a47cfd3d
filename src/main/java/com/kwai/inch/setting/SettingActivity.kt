/*
 * Settings screen that binds its layout's rows to the shared feedback, service-agreement and
 * policy listeners and shows the app version. A long press on the version text copies the device
 * ID to the clipboard. The close button just finishes the activity. Callers open the screen
 * through the companion start method. All view fields are assigned in onCreate, so they must not
 * be read before setContentView has run.
 */
package com.kwai.inch.setting

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.kwai.common.android.DeviceInfo
import com.kwai.common.android.clipboard.ClipboardWriterFactory
import com.kwai.common.android.view.toast.ErrorReporter
import com.kwai.middleware.azeroth.utils.DeviceIDUtil
import com.drarotro.inch.R
import com.drarotro.inch.base.BaseActivity
import lib.notch.fit.immersive.ImmersiveHelper

class SettingActivity : BaseActivity() {

    private lateinit var mFeedBackBtn: View
    private lateinit var mServiceAgrBtn: View
    private lateinit var mPolicyBtn: View
    private lateinit var mCloseBtn: View
    private lateinit var mVersionTv: TextView

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, SettingActivity::class.java)
            // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
            // non-Activity context such as the application context. Without it startActivity
            // throws.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    override fun usesSystemContentView() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setting_page_layout)
        // Pads the root down by the status bar height so content sits below the bar rather than
        // under it.
        ImmersiveHelper.getStatusBarHeight(this).let { statusBarHeight ->
            findViewById<View>(R.id.root_parent).setPadding(0, statusBarHeight, 0, 0)
        }


        mFeedBackBtn = findViewById(R.id.feedback_con)
        mServiceAgrBtn = findViewById(R.id.service_agreement_con)
        mPolicyBtn = findViewById(R.id.title_policy_con)
        mCloseBtn = findViewById(R.id.close_btn)
        mVersionTv = findViewById(R.id.version_txt)
        // The string resource is used as a prefix, with no separator added: a resource "V" and
        // version name "1.0" display as "V1.0".
        mVersionTv.text = resources.getString(R.string.version_txt) + DeviceInfo.getVersionName(this)

        // Each listener is a single shared instance, so every row uses the same object across
        // activity instances.
        mFeedBackBtn.setOnClickListener(
            FeedbackClickListener.instance
        )
        mServiceAgrBtn.setOnClickListener(
            ServiceAgreementClickListener.instance
        )
        mPolicyBtn.setOnClickListener(
            PolicyClickListener.instance
        )
        mCloseBtn.setOnClickListener { finish() }
        // 长按版本号复制设备ID
        mVersionTv.setOnLongClickListener(View.OnLongClickListener {
            // Reads the device ID, writes it to the clipboard and shows a confirmation. Returning
            // true consumes the long press so no ordinary click follows it.
            val deviceId = DeviceIDUtil.getDeviceId(this@SettingActivity)
            val clipboardWriterFactory =
                ClipboardWriterFactory.create(this@SettingActivity)
            clipboardWriterFactory.copyText(deviceId)
            ErrorReporter.show(R.string.copy_suc_txt)
            true
        })
    }


}
