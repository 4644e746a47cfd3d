/*
 * Sets the status bar mode and starts page setup for every screen that extends this base activity.
 * On create it passes the launching intent to the push manager and reports the page to analytics.
 * The report is made only when a subclass returns a non-empty page id. On a new intent it stores
 * that intent first, then handles push again. The notch hook applies a translucent notch layout
 * and then sets up the status bar and system UI. Subclasses describe the page by overriding
 * getPageId, getPageTag and getPageArguments.
 */
package com.drarotro.inch.base

import android.content.Intent
import android.os.Bundle
import com.kwai.common.android.view.StatusBarUtils
import com.kwai.common.android.view.SystemUiUtils
import com.kwai.common.lang.StringUtils
import com.kwai.modules.log.AppLogger
import com.kwai.modules.middleware.activity.BActivity
import com.kwai.modules.middleware.page.PageAware
import com.drarotro.inch.dialog.LoadingDialog
import com.wcl.notchfit.args.NotchScreenType
import com.velbeno.gifshow.push.PushChannel
import com.velbeno.gifshow.push.PushManager
import com.velbeno.gifshow.push.api.PushMessageListener
import com.velbeno.gifshow.push.model.PushMessageData
import analytics.KanasReporter
import lib.notch.fit.NotchHelper

abstract class BaseActivity : BActivity(), PageAware {

    /**
     * Only logs each push message's channel and fields under a fixed tag; it is the listener
     * handed to onPushClicked.
     */
    private val pushListener = object: PushMessageListener{
        override fun onPushMessage(channel: PushChannel, data: PushMessageData) {
            AppLogger.tag("dev34").log("channel $channel data ${data.mTitle} ${data.mBody} ${data.mPushId} ${data.mPushInfo} ${data.mUri}")
        }
    }

    /**
     * Built lazily, so the dialog is created only on first access and then reused for the
     * activity's lifetime.
     */
    private val mLoadingDialog by lazy {
        LoadingDialog(this)
    }

    open fun getPageArguments(): Bundle {
        return Bundle()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.setStatusBarMode(this, false)
        handlePushIntent()
        reportPageView()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replacing the stored intent is needed because handlePushIntent reads the `intent`
        // property; without it the original launch intent would be handled again.
        setIntent(intent)
        handlePushIntent()
    }

    override fun shouldSetupNotch(): Boolean {
        return true
    }

    override fun shouldSetupStatusBar(): Boolean {
        return true
    }

    /**
     * The notch callback calls applyStatusBarStyle(false) only on notch screens; after that, the
     * translucent status bar, system UI and status bar mode true are applied in that order.
     */
    override fun setupNotchScreen() {
        NotchHelper.applyNotch(this, NotchScreenType.TRANSLUCENT) { notchProperty ->
            if (notchProperty.isNotchScreen) {
                applyStatusBarStyle(false)
            }
        }
        StatusBarUtils.setTranslucentStatusBar(this)
        SystemUiUtils.setupSystemUi(this)
        StatusBarUtils.setStatusBarMode(this, true)
    }

    private fun handlePushIntent() {
        // Any exception from push handling is caught and printed, so a bad push intent cannot
        // abort onCreate or onNewIntent.
        try {
            PushManager.getInstance().onPushClicked(intent, pushListener)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun reportPageView() {
        // Automatic page views are turned off; a page is set only when getPageId is non-empty, and
        // the empty defaults below mean nothing is reported unless overridden.
        KanasReporter.disableAutoPageView2()
        if (StringUtils.isNotEmpty(getPageId())) {
            KanasReporter.setCurrentPage(getPageId(), getPageTag(), getPageArguments())
        }
    }

    protected open fun getPageTag():String = ""
    override fun getPageId(): String = ""

}
