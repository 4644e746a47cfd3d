/*
 * Base Activity for share screens that reads its launch parameters from the Intent in onCreate and
 * then hands control to subclasses. It reads the serialized ShareInfo, the platform type and the
 * app name. When the app name is missing or empty, it uses the PRODUCT_NAME manifest meta-data
 * instead. It then calls initView and, only if a ShareInfo was supplied, handleShareInfo, so
 * subclass views exist before the payload is handled.
 */
package com.caltetix.android.components.sharebase

import android.app.Activity
import android.os.Bundle
import com.caltetix.android.components.sharebase.model.ShareInfo
import com.kwai.common.android.MetaDataUtils
import com.kwai.common.android.utility.TextUtils

abstract class ShareBaseActivity : Activity() {
    var tag: String = javaClass.simpleName

    /**
     * Callers that build the launching Intent must use platformTypeKey and shareInfoKey as the
     * extra names for onCreate to find them.
     */
    companion object {
        val platformTypeKey: String
            get() = PLATFORM_TYPE_KEY

        private val PLATFORM_TYPE_KEY = "platform_type"

        val shareInfoKey: String
            get() = SHARE_INFO_KEY

        private val SHARE_INFO_KEY = "share_info"

        private val APP_NAME_KEY = "app_name"
    }

    /**
     * Stays 0 when the Intent has no platform type extra.
     */
    var platformType = 0
        private set
    private var appName: String? = null

    abstract fun initView(savedInstanceState: Bundle?)
    abstract fun handleShareInfo(shareInfo: ShareInfo?)

    val productName: String
        get() {
            val productName = MetaDataUtils.getString(this, "PRODUCT_NAME")
            // A missing meta-data entry becomes an empty string, never null.
            return productName ?: ""
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The nullable cast turns a missing extra into null, but an extra of another type would
        // throw ClassCastException.
        val shareInfo = intent.getSerializableExtra(shareInfoKey) as ShareInfo?
        this.platformType = intent.getIntExtra(platformTypeKey, 0)

        this.appName = intent.getStringExtra(APP_NAME_KEY)
        // fall back to the product name when no app name was passed
        if (TextUtils.isEmpty(this.appName)) {
            this.appName = productName
        }
        initView(savedInstanceState)
        if (shareInfo != null) {
            this.handleShareInfo(shareInfo)
        }
    }

    /**
     * Does nothing by default; subclasses override it to show feedback.
     */
    open fun showMessage(msg: String) {
    }

    fun setAppName(appName: String?) {
        this.appName = appName
    }

}
