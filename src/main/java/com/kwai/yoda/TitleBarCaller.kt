/*
 * Extension functions route title bar and status bar requests from a YodaBaseWebView to the
 * managers held by its managerProvider. Button, title and top-bar style calls go to
 * titleBarManager, and setStatusBar goes to statusBarManager. A null provider or manager makes any
 * call a no-op.
 */
package com.kwai.yoda

import com.kwai.yoda.bridge.YodaBaseWebView
import com.kwai.yoda.model.ButtonParams
import com.kwai.yoda.model.PageStyleParams
import com.kwai.yoda.model.StatusBarParams

fun YodaBaseWebView.addTitleButton(params: ButtonParams) {
    managerProvider?.titleBarManager?.addTitleButton(params)
}

fun YodaBaseWebView.removeTitleButton(params: ButtonParams) {
    managerProvider?.titleBarManager?.removeTitleButton(params)
}

fun YodaBaseWebView.setStatusBar(data: StatusBarParams) {
    managerProvider?.statusBarManager?.setStatusBar(data)
}

fun YodaBaseWebView.setTitle(params: ButtonParams) {
    managerProvider?.titleBarManager?.setTitle(params)
}

fun YodaBaseWebView.setTitleBar(params: PageStyleParams) {
    managerProvider?.titleBarManager?.setTitleBar(params)
}

fun YodaBaseWebView.setTopBarStyle(params: PageStyleParams) {
    managerProvider?.titleBarManager?.setTopBarStyle(params)
}
