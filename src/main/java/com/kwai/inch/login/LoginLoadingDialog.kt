package com.kwai.inch.login

import android.content.Context
import com.drarotro.inch.dialog.LoadingDialog

/**
 * Loading dialog for login that ignores outside touches but can be cancelled with back, and drops
 * the root background color.
 */
class LoginLoadingDialog(context: Context) : LoadingDialog(context) {
    override fun initView() {
        super.initView()
        setCanceledOnTouchOutside(false)
        setCancelable(true)
        findViewById<android.view.View>(com.drarotro.inch.R.id.dialog_root)?.setBackgroundColor(0)
    }
}
