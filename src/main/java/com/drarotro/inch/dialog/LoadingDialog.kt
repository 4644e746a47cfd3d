/*
 * A modal loading dialog. Its constructor inflates the loading layout and turns off cancelling by
 * back press and by touch outside. It then centers the window at 80% of screen width. Subclasses
 * may override initView and reach the root view through getDialogRoot.
 */
package com.drarotro.inch.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import androidx.appcompat.app.AppCompatDialog
import com.kwai.common.android.ScreenUtils
import com.drarotro.inch.base.LayoutIds
import com.drarotro.inch.base.StyleIds
import com.drarotro.inch.base.ViewIds

open class LoadingDialog : AppCompatDialog {

    private var dialogRoot: View? = null

    /**
     * Uses the common dialog style when no theme is given.
     */
    constructor(context: Context) : this(context, StyleIds.CommonDialogStyle)
    constructor(context: Context, themeResId: Int) : super(context, themeResId) {
        initView()
        setupWindow()
    }

    protected open fun initView() {
        setContentView(LayoutIds.dialog_loading_layout)
        dialogRoot = findViewById(ViewIds.dialog_root)
        setCanceledOnTouchOutside(false)
        setCancelable(false)
    }

    private fun setupWindow() {
        window!!.apply {
            setGravity(Gravity.CENTER)
            val richParam = attributes.apply {
                // Width is the screen width times 0.8, truncated: a 1080 px screen gives 864 px.
                width = (ScreenUtils.getScreenWidth() * 0.8f).toInt()
            }
            attributes = richParam
        }
    }

    protected fun getDialogRoot(): View? {
        return dialogRoot
    }
}
