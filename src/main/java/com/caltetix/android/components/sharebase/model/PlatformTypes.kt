package com.caltetix.android.components.sharebase.model

/** The platform types a share proxy reads from its Intent (ShareBaseActivity.platformTypeKey). */
object PlatformTypes {
    object SHARE_TARGETS {
        fun qqId(): Int = 1

        fun qzoneId(): Int = 2

        fun weiboId(): Int = 3
    }
}
