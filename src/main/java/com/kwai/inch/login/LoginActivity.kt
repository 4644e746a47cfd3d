/*
 * Shows a login screen as a centered dialog-style activity that hosts LoginFragment and closes
 * itself once AccountManager reports a logged-in state. Callers launch it through the companion
 * Launcher, which stores an optional dismiss callback in ObjectStore and passes the returned key
 * in the intent. onCreate reads that key back, retrieves the callback and runs it from the dismiss
 * listener. The login observer is registered in onCreate and removed in onDestroy. A lazily
 * created LoginLoadingDialog is shown and hidden through the public helpers.
 */
package com.kwai.inch.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import androidx.lifecycle.Observer
import com.kwai.common.android.ActivityHelper
import com.kwai.common.android.ScreenUtils
import com.kwai.common.util.ObjectStore
import com.kwai.modules.middleware.activity.DialogActivity
import com.drarotro.inch.R
import com.drarotro.inch.account.AccountManager
import com.drarotro.inch.account.AccountState
import org.koin.androidx.fragment.android.setupKoinFragmentFactory

class LoginActivity : DialogActivity() {
    private var dismissCallback: (() -> Unit)? = null

    private val loadingDialog by lazy {
        LoginLoadingDialog(this@LoginActivity)
    }

    /**
     * Only a logged-in state acts; other state changes leave the dialog open.
     */
    private val accountObserver = Observer<AccountState> {
        if (it.isLogin) {
            dismiss()
        }
    }

    companion object Launcher {

        fun start(context: Activity) {
            startWithDismissCallback(context, null)
        }

        fun start(context: Activity, dismissCallback: () -> Unit) = startWithDismissCallback(context, dismissCallback)

        fun launch(context: Activity, dismissCallback: () -> Unit) = startWithDismissCallback(context, dismissCallback)

        fun startWithDismissCallback(context: Context, dismissCallback: (() -> Unit)?) {
            val intent = Intent(context, LoginActivity::class.java)
            // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
            // non-activity context such as an application context.
            if (!(context is Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            // The callback travels through the intent as a key into ObjectStore
            dismissCallback?.run {
                intent.putExtra("dismiss_cb ", ObjectStore.getInstance().store(this))
            }
            context.startActivity(intent)
        }
    }

    private fun setupWindow() {
        window!!.apply {
            setGravity(Gravity.CENTER)
            val params: WindowManager.LayoutParams = attributes
            // Width is 80% of the screen, so a 1080 px wide screen gives an 864 px dialog.
            params.width = (ScreenUtils.getScreenWidth() * 0.8f).toInt()
            params.alpha = 1.0f
            params.dimAmount = 0.5f
            attributes = params
        }

        try {
            setCancelable(true)
            setCanceledOnTouchOutside(true)
        } catch (t: Throwable) {
        }

        // Fires for every way the dialog closes, including outside touch, cancel and the login
        // observer.
        setOnDismissListener {
            dismissCallback?.invoke()
        }
    }

    val loading
        get() = requireLoadingDialog()

    fun dismissLoadingDialog() {
        // Guarded by isShowing so repeated calls do not dismiss or show twice.
        if (requireLoadingDialog().isShowing) {
            requireLoadingDialog().dismiss()
        }
    }

    fun showLoadingDialog() {
        if (!requireLoadingDialog().isShowing) {
            requireLoadingDialog().show()
        }
    }

    override fun finish() {
        super.finish()
        ActivityHelper.onFinish(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Koin's fragment factory must be installed before super.onCreate so fragments restored
        // there are built through it.
        setupKoinFragmentFactory()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login_layout)

        val dismissCallbackKey = intent?.getStringExtra("dismiss_cb ")
        if (dismissCallbackKey != null) {
            // The extra name must match the one written in startWithDismissCallback or the
            // callback is never found.
            dismissCallback = ObjectStore.getInstance().retrieve(dismissCallbackKey) as (() -> Unit)
        }

        // Copies all launch extras, including the callback key, as LoginFragment's arguments.
        val bundle = if (intent.extras != null) {
            Bundle(intent.extras)
        } else {
            Bundle()
        }

        // On recreation the fragment manager restores LoginFragment itself, so adding it again
        // would create a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(
                    R.id.content_frame,
                    LoginFragment::class.java,
                    bundle,
                    "LoginFragment"
                ).commitAllowingStateLoss()
        }
        setupWindow()
        AccountManager.getInstance().observeLoginState(accountObserver)
    }

    override fun onDestroy() {
        super.onDestroy()
        AccountManager.getInstance().removeLoginObserver(accountObserver)
    }

    private fun requireLoadingDialog(): LoginLoadingDialog {
        return loadingDialog
    }
}
