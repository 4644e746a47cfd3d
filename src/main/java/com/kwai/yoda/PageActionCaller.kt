/*
 * Extension functions let a YodaBaseWebView hand page-level actions to the pageActionManager of
 * its managerProvider. Every call uses safe calls, so when the provider or its manager is null the
 * call does nothing and returns nothing. No state is kept here.
 */
package com.kwai.yoda

import android.net.Uri
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback

import com.kwai.yoda.bridge.YodaBaseWebView
import com.kwai.yoda.model.ButtonParams
import com.kwai.yoda.model.LaunchModel
import com.kwai.yoda.model.PullDownTypeParams

fun YodaBaseWebView.openPage(model: LaunchModel) {
    managerProvider?.pageActionManager?.openPage(model)
}

/**
 * Returns null when no provider or page action manager is attached, which callers can tell apart
 * from a false result. The view itself is passed along with the handler and the error.
 */
fun YodaBaseWebView.handleReceivedSslAction(
    handler: SslErrorHandler,
    error: SslError
): Boolean? {
    return managerProvider?.pageActionManager?.handleReceivedSslAction(
        this,
        handler,
        error
    )
}

fun YodaBaseWebView.closePage(pageAction: String) {
    managerProvider?.pageActionManager?.closePage(pageAction)
}

fun YodaBaseWebView.setPullDownBehavior(data: PullDownTypeParams) {
    managerProvider?.pageActionManager?.setPullDownBehavior(data)
}

fun YodaBaseWebView.titleBarClicked(params: ButtonParams) {
    managerProvider?.pageActionManager?.titleBarClicked(params)
}

fun YodaBaseWebView.setSlideBehavior(data: String) {
    managerProvider?.pageActionManager?.setSlideBehavior(data)
}
/**
 * Both callbacks, one taking an array of Uris and one taking a single Uri, are forwarded as given,
 * and either may be null.
 */
fun YodaBaseWebView.openFileChooser(
    acceptType: String,
    cameraOnly: Boolean,
    lollipopFilePathCallback: ValueCallback<Array<Uri>>?,
    jellyBeanFilePathCallback: ValueCallback<Uri>?
) {
    managerProvider?.pageActionManager?.openFileChooser(
        acceptType,
        cameraOnly,
        lollipopFilePathCallback,
        jellyBeanFilePathCallback
    )
}
