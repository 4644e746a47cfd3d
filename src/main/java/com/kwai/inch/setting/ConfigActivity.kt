/*
 * Builds a debug settings screen whose switches take their starting state from preferences,
 * BitmapLoader, AppContextHolder or DebugKit, then write changes back through stateless listener
 * objects. onCreate sets each switch's checked state before it attaches that switch's listener, so
 * the initial assignment never fires the write-back code. Some toggles only store a preference
 * flag and ask for a restart. Others act at once: logging, DebugKit visibility, leak watching, the
 * bitmap flags and logout. Two buttons crash the app on purpose, one in Java code and one through
 * CrashMonitor.
 */
package com.kwai.inch.setting

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import androidx.databinding.DataBindingUtil
import com.kwai.common.android.SystemUtils
import com.kwai.common.android.view.toast.ToastUtils
import com.kwai.inch.InchApplication
import com.kwai.inch.config.SharePreferenceUtils
import com.kwai.inch.env.EnvironmentConfig
import com.kwai.inch.databinding.ActivityConfigPageLayoutBinding
import com.kwai.inch.utils.BitmapLoader
import com.kwai.performance.stability.crash.monitor.CrashMonitor
import com.drarotro.inch.R
import com.drarotro.inch.account.AccountManager
import com.drarotro.inch.base.BaseActivity
import lib.debug.kit.DebugKit
import com.squareup.leakcanary.LeakCanary
import lib.log.config.AppContextHolder
import lib.log.core.LogController
import lib.notch.fit.immersive.ImmersiveHelper
import java.io.File

class ConfigActivity : BaseActivity() {

    override fun usesSystemContentView() = true

    /**
     * A caller that is not an Activity, such as an application context, gets
     * FLAG_ACTIVITY_NEW_TASK, because starting an activity from a non-activity context needs a
     * task to launch into.
     */
    companion object Launcher {
        fun start(context: Context) {
            val intent = Intent(context, ConfigActivity::class.java)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    /**
     * The first read of binding inflates the layout and installs it as the content view, so the
     * first binding access in onCreate is what puts the screen on display.
     */
    private val binding: ActivityConfigPageLayoutBinding by lazy {
        DataBindingUtil.setContentView(
            this,
            R.layout.activity_config_page_layout
        )
    }

    /**
     * The AppContextHolder flag changes first, so it is updated even if LogController throws. That
     * exception is caught and ignored, so flipping the switch never
     * crashes the screen.
     */
    private fun setLogEnabled(logEnable: Boolean) {
        AppContextHolder.setLogEnabled(logEnable)
        try {
            LogController.setEnabled(logEnable)
        } catch (e: Exception) {
        }
    }

    @SuppressLint("RestrictedApi")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.lifecycleOwner = this
        // This findViewById works only because binding on the line above has already set the
        // content view. The top padding equals the status bar height, which keeps the content out
        // from under the status bar.
        findViewById<View>(R.id.root_parent).setPadding(
            0,
            ImmersiveHelper.getStatusBarHeight(this),
            0,
            0
        )
        // Shows the version label followed by the app's version name. Tapping it shows a toast
        // with the current environment through EnvironmentClickListener.
        binding.versionTxt.text = resources.getString(R.string.version_txt) + SystemUtils.getVersionName(this)
        binding.back.setOnClickListener {
            finish()
        }

        binding.versionTxt.setOnClickListener(EnvironmentClickListener)
        binding.logSwitch.isChecked = AppContextHolder.isLogEnabled()
        // DebugKit is queried only when it is already installed. Any exception is swallowed, so a
        // failing kit does not stop the remaining switches from being set up.
        if (InchApplication.isDebugKitInstalled()) {
            try {
                binding.doraemonkitSwitch.isChecked = DebugKit.isShowing()
            } catch (e: Exception) {
            }
        }

        binding.logSwitch.setOnCheckedChangeListener { _, isChecked ->
            setLogEnabled(isChecked)
        }
        binding.doraemonkitSwitch.setOnCheckedChangeListener(KitSwitchListener)
        binding.login.isChecked = BitmapLoader.isLoginEnabled()
        binding.login.setOnCheckedChangeListener(LoginSwitchListener)
        binding.border.isChecked = BitmapLoader.isBorderEnabled()
        binding.border.setOnCheckedChangeListener(BorderSwitchListener)
        // The logout switch gets no initial state, and it acts on every toggle in either
        // direction.
        binding.logout.setOnCheckedChangeListener(LogoutListener)
        binding.kanasLog.isChecked = SharePreferenceUtils.getBoolean("KANAS_ENABLE_DEBUG_LOGGER")
        binding.kanasLog.setOnCheckedChangeListener(KanasLogListener)

        binding.leakCanary.isChecked = SharePreferenceUtils.getBoolean("LEAK_CANARY_DEBUG_ENABLE")
        // On turn-on, an existing watcher triggers a toast and an early return, so a second
        // watcher is never installed. Otherwise the flag is stored before the analyzer-process
        // check, so inside that process the preference is still saved but no watcher is installed.
        // Turning off stores the flag as false and shows a toast asking for a restart.
        binding.leakCanary.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                if (InchApplication.getLeakWatcher() != null) {
                    ToastUtils.show("leakCanary is start")
                    return@setOnCheckedChangeListener
                }
                SharePreferenceUtils.putBoolean("LEAK_CANARY_DEBUG_ENABLE", isChecked)
                if (LeakCanary.isInAnalyzerProcess(this@ConfigActivity)) {
                    return@setOnCheckedChangeListener
                }
                InchApplication.setLeakWatcher(LeakCanary.install(InchApplication.getApp()))
                ToastUtils.show("leakCanary  start")
            }else{
                SharePreferenceUtils.putBoolean("LEAK_CANARY_DEBUG_ENABLE", isChecked)
                ToastUtils.show("leakCanary 关闭需要重启app")

            }
        }


        binding.fileLog.isChecked = SharePreferenceUtils.getBoolean("FILE_LOG_DEBUG_ENABLE")
        binding.fileLog.setOnCheckedChangeListener(FileLogListener)

        binding.passport.isChecked = SharePreferenceUtils.getBoolean("PASSPORT_DEBUG_ENABLE")
        binding.passport.setOnCheckedChangeListener(PassportListener)

        binding.fileCheck.setOnClickListener(FileCheckClickListener)

        binding.nativeCrash.setOnClickListener(NativeCrashClickListener)
    }

    /**
     * Only stores the flag. Nothing here applies it to the running app, and the toast asks the
     * user to restart.
     */
    private object FileLogListener : CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
            SharePreferenceUtils.putBoolean("FILE_LOG_DEBUG_ENABLE", isChecked)
            ToastUtils.show("fileLog is open $isChecked, please reboot app！")
        }
    }

    /**
     * Stores its flag the same way as FileLogListener and asks for a restart.
     */
    private object PassportListener : CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
            SharePreferenceUtils.putBoolean("PASSPORT_DEBUG_ENABLE", isChecked)
            ToastUtils.show("passport is open $isChecked, please reboot app！")
        }
    }

    private object FileCheckClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            // Deliberately throws to trigger a Java crash
            val file: File? = null
            file!!.exists()
        }
    }

    /**
     * Hands off to CrashMonitor to raise a crash in native code, the counterpart to the Java crash
     * above.
     */
    private object NativeCrashClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            CrashMonitor.testNativeCrash()
        }
    }

    private object EnvironmentClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            ToastUtils.show("environment ${EnvironmentConfig.getEnvironment()}")
        }
    }


    /**
     * Installs DebugKit on the first turn-on and records that in InchApplication. Later toggles
     * then skip the install, and onCreate's isShowing query becomes possible. Turning off only
     * hides the kit and leaves it installed.
     */
    private object KitSwitchListener : CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
            isChecked.let {
                if (it) {
                    if (!InchApplication.isDebugKitInstalled()) {
                        DebugKit.install(InchApplication.getApp())
                        InchApplication.setDebugKitInstalled(true)
                    }
                    DebugKit.show()
                } else {
                    DebugKit.hide()
                }
            }
        }
    }

    /**
     * Changes the BitmapLoader flag at once, with no restart prompt. onCreate reads the same flag
     * back to set the switch.
     */
    private object LoginSwitchListener : CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
            BitmapLoader.setLoginEnabled(isChecked)
        }
    }

    private object BorderSwitchListener : CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
            BitmapLoader.setBorderEnabled(isChecked)
        }
    }

    /**
     * The isChecked value is ignored; the current login state alone decides the outcome. A toggle
     * while logged out only shows a toast and leaves the account alone.
     */
    private object LogoutListener : CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(v: CompoundButton?, isChecked: Boolean) {
            if (AccountManager.getInstance().isLogin) {
                AccountManager.getInstance().logout()
                ToastUtils.show("退出登录成功")
            } else {
                ToastUtils.show("当前未登陆，无需退出")
            }
        }
    }

    /**
     * Stores the flag that onCreate reads back into kanasLog. Unlike the file-log and passport
     * switches, its toast gives no restart prompt.
     */
    private object KanasLogListener : CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
            SharePreferenceUtils.putBoolean("KANAS_ENABLE_DEBUG_LOGGER", isChecked)
            ToastUtils.show("enableqrdebuglogger $isChecked")
        }
    }
}
