/*
 * Extension functions forward loading indicators, dialogs, toasts and the switch between normal
 * and error pages from a YodaBaseWebView to its provider's viewComponentManager. A missing
 * provider or manager makes each call do nothing.
 */
package com.kwai.yoda

import android.webkit.ValueCallback

import com.kwai.yoda.bridge.YodaBaseWebView
import com.kwai.yoda.model.DialogParams
import com.kwai.yoda.model.DialogResult
import com.kwai.yoda.model.LoadingParams
import com.kwai.yoda.model.ToastParams

fun YodaBaseWebView.hideLoading() {
    managerProvider?.viewComponentManager?.hideLoading()
}

/**
 * Gives null instead of the manager's Int result when no manager can be reached.
 */
fun YodaBaseWebView.hideLoadingPage(): Int? {
    return managerProvider?.viewComponentManager?.hideLoadingPage()
}

/**
 * The dialog callback may be null and is passed on unchanged.
 */
fun YodaBaseWebView.showDialog(
    params: DialogParams,
    callback: ValueCallback<DialogResult>?
) {
    managerProvider?.viewComponentManager?.showDialog(
        params,
        callback
    )
}

fun YodaBaseWebView.showErrorPage() {
    managerProvider?.viewComponentManager?.showErrorPage()
}

fun YodaBaseWebView.showLoading(params: LoadingParams) {
    managerProvider?.viewComponentManager?.showLoading(params)
}

fun YodaBaseWebView.showNormalPage() {
    managerProvider?.viewComponentManager?.showNormalPage()
}

fun YodaBaseWebView.showToast(params: ToastParams) {
    managerProvider?.viewComponentManager?.showToast(params)
}

/**
 * This overload also passes an error code to the manager.
 */
fun YodaBaseWebView.showErrorPage(errorCode: Int) {
    managerProvider?.viewComponentManager?.showErrorPage(errorCode)
}
