/*
 * Receives the payment outcome for an order started by BuyVipFragment and reports it with a status
 * of cancel, fail, success or unknown. On success it also refreshes user info, then posts true to
 * the nickname LiveData and goes back.
 */
package com.kwai.inch.setting

import androidx.fragment.app.FragmentActivity
import com.kwai.modules.log.LogManager
import com.velbeno.gateway.pay.api.PayCallback
import com.velbeno.gateway.pay.params.PayResult

class BuyVipPayCallback(private val fragment: BuyVipFragment, private val activity: FragmentActivity?) : PayCallback {
    override fun onPayCancel(payResult: PayResult?) {
        LogManager.tag("ray5").log("onPayCancel $payResult")
        fragment.reportPayResult("cancel", "$payResult")
    }

    override fun onPayFailure(payResult: PayResult?) {
        LogManager.tag("ray5").log("onPayFailure $payResult")
        fragment.reportPayResult("fail", "$payResult")
    }

    override fun onPaySuccess(payResult: PayResult?) {
        LogManager.tag("ray5").log("onPaySuccess $payResult")
        // Going back waits for the refresh callback, while the success report and the filter
        // reload run immediately; a null activity skips going back.
        fragment.mainViewModel.refreshUserInfo {
            fragment.userInfoViewModel.nickLive.postValue(true)
            activity?.onBackPressed()
        }
        fragment.reportPayResult("success", null)
        fragment.filterViewModel.reload()
    }

    override fun onPayUnknown(payResult: PayResult?) {
        LogManager.tag("ray5").log("onPayUnknown $payResult")
        fragment.reportPayResult("unknown", "$payResult")
    }


}
