/*
 * Render texture view that holds an optional composition bridge. It asks the bridge to refresh
 * rendering just before the view leaves the window, then releases the reference once detaching is
 * done.
 */
package com.kwai.component.clip.view

import android.content.Context
import android.util.AttributeSet
import com.kwai.component.clip.ICompositionBridge
import com.kwai.nativecrop.view.XTRenderTextureView

class InchXTRenderTextureView : XTRenderTextureView {

    var mCompositionBridge: ICompositionBridge? = null

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    override fun onDetachedFromWindow() {
        mCompositionBridge?.refreshRender()
        super.onDetachedFromWindow()
        mCompositionBridge = null
    }
}
