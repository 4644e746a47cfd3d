/*
 * A dialog whose setters only store texts and the listener in fields. onCreate copies them into
 * the views, and it runs when the dialog is first shown, so they must be set before that. Later
 * calls change the fields but not views already built.
 */
package com.kwai.inch.widget

import android.content.Context
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import com.drarotro.inch.R

/**
 * A question with Cancel and a confirm button: a title, a message, and the action run on confirm.
 * Both buttons close the dialog.
 */
class ConfirmDialog(context: Context, theme: Int) : AppCompatDialog(context, theme) {

    interface OnConfirmListener {
        fun onConfirm(dialog: ConfirmDialog)
    }

    /**
     * ConfirmDialogListener adds nothing, so any implementation of it is accepted wherever an
     * OnConfirmListener is.
     */
    interface ConfirmDialogListener : OnConfirmListener

    private var title: CharSequence? = null
    private var message: CharSequence? = null
    private var confirmText: CharSequence? = null
    private var listener: OnConfirmListener? = null

    fun setTitleText(text: CharSequence?) { title = text }

    /**
     * An overload taking String; unlike the Dialog's own setTitle, it only stores the text for the
     * layout's title view.
     */
    fun setTitle(text: String?) = setTitleText(text)

    fun setMessageText(text: CharSequence?) { message = text }

    fun setMessage(text: CharSequence?) = setMessageText(text)

    fun setConfirmListener(listener: OnConfirmListener?) { this.listener = listener }

    fun setButtonListeners(listener: OnConfirmListener?) = setConfirmListener(listener)

    /**
     * A null text keeps the layout's own button label, because onCreate writes confirmText only
     * when it is non-null.
     */
    fun setConfirmButton(text: CharSequence?, listener: OnConfirmListener?) {
        confirmText = text
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.confirm_dialog_layout)
        findViewById<TextView>(R.id.dialog_title_text)?.text = title
        findViewById<TextView>(R.id.dialog_content_text)?.text = message
        val confirm = findViewById<TextView>(R.id.confirm_btn)
        confirmText?.let { confirm?.text = it }
        // dismiss() runs before the listener, so the listener gets a dialog that is already
        // closing; with no listener the button just closes it.
        confirm?.setOnClickListener {
            dismiss()
            listener?.onConfirm(this)
        }
        findViewById<TextView>(R.id.cancel_button)?.setOnClickListener { dismiss() }
    }
}
