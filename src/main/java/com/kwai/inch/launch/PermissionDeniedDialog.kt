/*
 * Shows a centered dialog saying a named permission was denied, which back presses and outside
 * touches cannot close. The companion show() builds it, fills the title and body from two format
 * strings with the permission name, and displays it. The confirm button dismisses the dialog first
 * and then calls confirmCallback if set; because the callback is read at click time, callers can
 * assign it on the instance show() returns.
 */
package com.kwai.inch.launch

import android.content.Context
import android.view.Gravity
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import com.kwai.common.android.ScreenUtils
import com.kwai.inch.ViewIds
import com.drarotro.inch.R

class PermissionDeniedDialog(context: Context, theme: Int) :
    AppCompatDialog(context, theme) {

    constructor(context: Context) : this(context, R.style.CommonDialogStyle)

    init {
        setContentView(R.layout.dialog_permission_denied)
        configureWindow()
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        findViewById<RelativeLayout>(ViewIds.confirm_btn)!!.setOnClickListener {
            dismiss()
            confirmCallback?.invoke()
        }
    }

    private fun configureWindow() { window!!
        .let { window ->
            window.setGravity(Gravity.CENTER)
            val params = window.attributes
            // Width is 80% of the screen, truncated: a 1080-pixel screen gives 864.
            params.width = (ScreenUtils.getScreenWidth() * 0.8f).toInt()
            window.attributes = params
        }
    }

    private fun setDeniedPermissionText(deniedPermission:String) {
        // Both strings take the permission name as their format argument.
        context.getString(R.string.permission_denied_title, deniedPermission)
            .let {
                findViewById<TextView>(ViewIds.dialog_title_text)!!.text = it
            }
        context.getString(R.string.no_permission_prompt, deniedPermission).let {
            findViewById<TextView>(ViewIds.dialog_content_text)!!.text = it
        }
    }

    companion object {
        fun show(context: Context, deniedPermission:String): PermissionDeniedDialog {
            return PermissionDeniedDialog(context).apply {
                setDeniedPermissionText(deniedPermission)
                show()
            }
        }
    }

    var confirmCallback: (() -> Unit)? = null

}
