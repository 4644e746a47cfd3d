/*
 * Preview page fragment that binds its layout with data binding and tells the hosting context once
 * the binding exists. The host is expected to implement Listener. onAttach captures it,
 * onViewCreated creates the binding and then calls onPreviewBound, and onDestroyView drops the
 * binding. As a result, binding is non-null only between view creation and view destruction.
 */
package com.kwai.inch.result

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import com.kwai.inch.databinding.IAlbumPreviewPageLayoutBinding
import com.kwai.modules.log.AppLogger
import com.kwai.modules.middleware.annotation.LayoutID
import com.drarotro.inch.R
import com.drarotro.inch.base.BaseFragment

@LayoutID(R.layout.i_album_preview_page_layout)
class ResultPreviewFragment : BaseFragment() {
    private var listener: Listener? = null
    var binding: IAlbumPreviewPageLayoutBinding? = null
        private set

    init {
        AppLogger.info("ResultPreviewFragment init")
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // If the host does not implement Listener, the cast throws, the error is logged and
            // listener stays null, so no callback is made.
            listener = context as Listener
        } catch (e: Exception) {
            AppLogger.error(e)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = DataBindingUtil.bind<IAlbumPreviewPageLayoutBinding>(view)
        // Called after binding is assigned, so the host can read binding inside onPreviewBound.
        if (listener != null) {
            listener!!.onPreviewBound()
        }
    }

    override fun onDestroyView() {
        // Cleared before super so the binding does not keep the destroyed view; outside callers
        // must null-check it.
        binding = null
        super.onDestroyView()
    }

    interface Listener {
        fun onPreviewBound()
    }
}
