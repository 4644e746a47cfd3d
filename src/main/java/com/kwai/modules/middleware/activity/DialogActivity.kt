package com.kwai.modules.middleware.activity

/**
 * An activity shown as a dialog (its theme is DialogActivityTheme): it may be cancelled by back
 * or by a touch outside, and tells a dismiss listener when it goes away.
 */
open class DialogActivity : BActivity() {
    private var cancelable = true
    private var onDismiss: (() -> Unit)? = null

    fun setCancelable(cancelable: Boolean) {
        this.cancelable = cancelable
    }

    fun setCanceledOnTouchOutside(cancel: Boolean) {
        setFinishOnTouchOutside(cancel)
    }

    fun setOnDismissListener(listener: () -> Unit) {
        onDismiss = listener
    }

    fun dismiss() {
        finish()
    }

    fun cancel() {
        finish()
    }

    override fun usesSystemContentView() = true

    override fun onBackPressed() {
        if (cancelable) {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (isFinishing) {
            onDismiss?.invoke()
            onDismiss = null
        }
    }
}
