/*
 * Shared, stateless click handler that opens a fixed service-agreement web page through WebUtils,
 * using the clicked view's context.
 */
package com.kwai.inch.setting

import android.view.View
import com.kwai.common.android.WebUtils

internal class ServiceAgreementClickListener private constructor() : View.OnClickListener {

    override fun onClick(v: View) {
        WebUtils.openUrl(
            v.context,
            "https://h5.example/html/app/content/index.html?cid=inch_service&app=inch"
        )
    }

    companion object {
        /**
         * The private constructor leaves this as the only instance.
         */
        val instance = ServiceAgreementClickListener()
    }

}
