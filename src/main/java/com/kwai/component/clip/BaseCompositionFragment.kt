/*
 * Base for fragments shown in a composition host. On attach it finds an ICompositionBridge and
 * keeps it for subclasses. Subclasses reach the renderer through that bridge for the view size,
 * the transform handler and render requests. The fragment registers itself as a toolbar listener
 * once its view exists and unregisters when it is destroyed.
 */
package com.kwai.component.clip

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.kwai.common.android.ImageSize
import com.kwai.nativecrop.nativeport.XTTransformHandler
import com.kwai.nativecrop.view.render.RenderEvents

abstract class BaseCompositionFragment : Fragment(), ToolbarListener {

    abstract fun getPageTitle(): String

    abstract fun getPageSubtitle(): String?

    protected val transformHandler2: XTTransformHandler?
        get() {
            // Null when no renderer is set; a non-null renderer is cast to RenderEvents, so one of
            // another type throws ClassCastException.
            return mCompositionBridge.renderer?.transformHandler
        }

    protected lateinit var mCompositionBridge: ICompositionBridge

    protected val compositionBridge: ICompositionBridge
        get() = mCompositionBridge

    @JvmName("viewSizeOrNull")
    protected fun getViewSize(): ImageSize? = viewSize

    protected fun getTransformHandler(): XTTransformHandler? = transformHandler2

    protected fun requestRender() = requestRender2()

    protected val viewSize: ImageSize?
        get() {
            return mCompositionBridge.renderer?.getView()?.run {
                ImageSize(width, height)
            }
        }

    protected fun requestRender2() {
        mCompositionBridge.renderer?.requestRender()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The hosting context is checked before the parent fragment; if neither implements the
        // bridge, attach throws, so later uses of mCompositionBridge can assume it is set.
        if (context is ICompositionBridge) {
            mCompositionBridge = context
        } else {
            val parent = parentFragment
            if (parent !is ICompositionBridge) {
                throw Exception("必须实现 ICompositionBridge 接口")
            }
            mCompositionBridge = parent
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        mCompositionBridge.toolbarController.removeListener(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pairs with removeListener in onDestroy, so the listener stays registered between
        // onDestroyView and onDestroy.
        mCompositionBridge.toolbarController.addListener(this)
    }
}
