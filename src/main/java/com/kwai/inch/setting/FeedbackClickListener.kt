/*
 * Shared, stateless click handler that opens a fixed feedback web page through WebUtils with the
 * clicked view's context, then calls LogHelper.uploadLogs.
 */
package com.kwai.inch.setting

import android.view.View
import com.kwai.common.android.WebUtils
import analytics.config.LogHelper

internal class FeedbackClickListener private constructor() : View.OnClickListener {

    override fun onClick(v: View) {
        WebUtils.openUrl(
            v.context,
            "https://h5.example/html/app/content/index.html?cid=INCH_feedback&app=bigshot"
        )
        // Runs on every click, right after the page-open call returns.
        LogHelper.uploadLogs()
    }

    companion object {
        val instance = FeedbackClickListener()
    }

}
