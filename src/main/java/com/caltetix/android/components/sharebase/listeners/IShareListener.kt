package com.caltetix.android.components.sharebase.listeners

/** Told how a share through one of the share proxies ended. */
interface IShareListener {
    fun onSuccess()

    fun onCancel()

    fun onFail()
}
