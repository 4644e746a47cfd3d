/*
 * Rx error consumer that reacts to any failure by showing a fixed toast.
 */
package com.kwai.inch.filter

import com.drarotro.inch.R
import com.kwai.common.android.view.toast.ToastUtils
import io.reactivex.functions.Consumer

/**
 * 错误处理器
 */
internal object ApplyFailHandler : Consumer<Throwable> {
    /**
     * The throwable is ignored, so every error shows the same message.
     */
    override fun accept(e: Throwable) {
        ToastUtils.show(R.string.apply_fail)
    }
}
