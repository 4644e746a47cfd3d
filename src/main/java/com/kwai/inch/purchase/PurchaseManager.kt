/*
 * Runs VIP purchasing and keeps a flag for trial users. On construction it requests the user
 * profile to set isTrialVip, and then it watches login state: logging out clears the flag.
 * consume, createOrder and fetchVipProducts return Observables built on the API service that
 * deliver on the main thread, and product lists are cached after the first non-empty load. pay
 * hands an order to PayManager. On success it marks the current user as VIP and only then calls
 * the caller's callback, while cancel, failure and unknown results stay internal.
 */
package com.kwai.inch.purchase

import android.app.Activity
import androidx.lifecycle.Observer
import analytics.config.LogHelper
import com.kwai.common.android.view.toast.ErrorReporter
import com.kwai.inch.api.ApiService
import com.kwai.inch.model.ConsumeInfo
import com.kwai.inch.model.OrderInfo
import com.kwai.inch.model.UserProfileData
import com.kwai.inch.model.VipProductInfo
import com.kwai.inch.model.isResponseSuccess
import com.kwai.inch.net.parameter.ConsumeParam
import com.kwai.inch.net.parameter.OrderParam
import com.kwai.modules.arch.rx.BaseObserver
import com.drarotro.inch.R
import com.drarotro.inch.account.AccountManager
import com.drarotro.inch.account.AccountState
import com.drarotro.inch.network.ApiServiceFactory
import com.velbeno.gateway.pay.api.PayCallback
import com.velbeno.gateway.pay.api.PayManager
import com.velbeno.gateway.pay.params.PayResult
import core.kit.jobs.async.android.rx.RxUtil
import io.reactivex.Observable

class PurchaseManager {
    /**
     * Set from the profile response in refreshTrialVipFlag and reset to false on logout.
     */
    private var isTrialVip = false
    private val vipProducts: MutableList<VipProductInfo> = ArrayList()
    /**
     * A login calls updateTrialState with false, so no profile request is sent from here; states
     * other than LOGIN and LOGOUT are ignored.
     */
    private val accountObserver =
            Observer<AccountState> { loginState: AccountState ->
                if (loginState == AccountState.LOGOUT) {
                    isTrialVip = false
                } else if (loginState == AccountState.LOGIN) {
                    updateTrialState(false)
                }
            }

    /**
     * 刷新是否是 trial 用户的状态
     */
    private fun refreshTrialVipFlag() {
        // A non-success response throws inside map, and a success with null data fails on the !!,
        // so both end in onError, where the failure is logged and the flag keeps its old value.
        RxUtil.subscribeIoWith(ApiServiceFactory.getInstance().createService(ApiService::class.java).getUserProfile("0", -1)
                .map { response ->
                    if (response.isResponseSuccess().not()) {
                        throw IllegalStateException("Get profile response error: " + response.message)
                    }
                    response.data!!
                }, object : BaseObserver<UserProfileData>() {
            override fun onError(e: Throwable) {
                super.onError(e)
                LogHelper.warn("PurchaseManager", "refreshTrialVipFlag failed=$e")
            }

            override fun onNext(profileData: UserProfileData) {
                // Only hasTrial == 1 sets the flag; a missing userInfo or any other value clears
                // it.
                isTrialVip = profileData.userInfo?.hasTrial == 1
            }
        })
    }

    /**
     * 更新是否是 trial 用户的状态
     */
    private fun updateTrialState(refresh: Boolean) {
        val account = AccountManager.getInstance().account
        val hasTrial = account?.user?.hasTrial
        // Only a true argument starts the network refresh; the result arrives later, through
        // refreshTrialVipFlag's observer.
        if (refresh) {
            refreshTrialVipFlag()
        }
    }

    /**
     * Redeems a code; a response whose data is null makes the Observable fail with a
     * NullPointerException.
     */
    fun consume(code: String): Observable<ConsumeInfo> {
        return ApiServiceFactory.getInstance().createService(ApiService::class.java)
                .consumePromotion(ConsumeParam(code))
                .map { consumeInfoShellBase -> consumeInfoShellBase.data!! }
                .observeOn(RxUtil.mainThread())
    }

    /**
     * Creates a server order for the product's productId; as in consume, null data becomes an
     * error, and values are delivered on the main thread.
     */
    fun createOrder(product: VipProductInfo): Observable<OrderInfo> {
        return ApiServiceFactory.getInstance().createService(ApiService::class.java)
                .createOrder(OrderParam(product.productId))
                .map { orderInfoShellBase -> orderInfoShellBase.data!! }
                .observeOn(RxUtil.mainThread())
    }

    fun fetchVipProducts(): Observable<List<VipProductInfo>> {
        // A non-empty cache is returned as a fresh list, so callers cannot change vipProducts
        // through it.
        return if (vipProducts.isNotEmpty()) {
            Observable.just(ArrayList(vipProducts)) //返回副本
        } else {
            // Responses with null data are filtered out, so the Observable can complete without
            // emitting; an empty product list leaves the cache empty, and the next call asks the
            // server again.
            ApiServiceFactory.getInstance().createService(ApiService::class.java)
                    .getVipProducts()
                    .filter { response ->
                        response.data != null
                    }
                    .map { response -> response.data!!.products }
                    .observeOn(RxUtil.mainThread())
                    .doOnNext { products ->
                        vipProducts.clear()
                        // The cache is filled in doOnNext after observeOn, so it is replaced on
                        // the main thread before subscribers receive the list.
                        vipProducts.addAll(products)
                    }
        }
    }

    /**
     * Only onPaySuccess is forwarded to payCallback; a failure shows the pay_fail toast, and
     * cancel and unknown results are only logged.
     */
    fun pay(
            activity: Activity, order: OrderInfo,
            payCallback: PayCallback
    ) {
        PayManager.getInstance()
                .startKspayOrderPrepay(
                        activity,
                        order.merchantId, order.orderId,
                        object : PayCallback {
                            override fun onPayCancel(result: PayResult) {
                                LogHelper.debug("PurchaseManager", "onPayCancel->" + result.mCode)
                            }

                            override fun onPayFailure(result: PayResult) {
                                LogHelper.debug("PurchaseManager", "onPayFailure->" + result.mCode)
                                ErrorReporter.showError(R.string.pay_fail)
                            }

                            override fun onPaySuccess(result: PayResult) {
                                LogHelper.debug("PurchaseManager", "onPaySuccess")

                                // The current user object, if any, is marked VIP before the caller
                                // is notified, so the caller already sees the new state.
                                AccountManager.getInstance()
                                        .user?.setIsVip(1)
                                payCallback.onPaySuccess(result)
                                ErrorReporter.showSuccess(R.string.pay_success)
                            }

                            override fun onPayUnknown(result: PayResult) {
                                LogHelper.debug("PurchaseManager", "onPayUnknown->" + result.mCode)
                            }
                        })
    }

    /**
     * The profile request starts before the login observer is registered, so a LOGOUT can reset
     * isTrialVip while that request is still running.
     */
    init {
        updateTrialState(true)
        AccountManager.getInstance().observeLoginState(accountObserver)
    }
}
