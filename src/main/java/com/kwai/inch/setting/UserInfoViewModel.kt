/*
 * Wraps account and product network calls for the settings screens and exposes result flags
 * through non-sticky live data fields. Most methods attach a background subscribe scheduler and a
 * main-thread observe scheduler to a loginApiService call from AccountSDK, then return the result
 * for the caller to subscribe to. fetchPhoneInfo is the exception: it subscribes itself and stores
 * the answer in AccountManager.
 */
package com.kwai.inch.setting

import android.app.Application
import androidx.lifecycle.NonStickyMutableLiveData
import com.kwai.component.account.AccountSDK
import com.kwai.component.account.http.response.AccountResponse
import com.kwai.component.account.http.response.SnsBindResponse
import com.kwai.component.account.http.response.UserProfileResponse
import com.kwai.inch.api.ApiService
import com.kwai.inch.net.parameter.CollectParam
import com.kwai.module.data.dto.BaseDTO
import com.kwai.modules.arch.base.ViewModelComponent
import com.kwai.modules.arch.vm.ObservableAndroidViewModel
import com.drarotro.inch.account.AccountManager
import com.drarotro.inch.network.ApiServiceFactory
import core.kit.jobs.async.android.rx.RxUtil
import log.core.Logger2
import io.reactivex.functions.Function
import io.reactivex.Observable
import org.koin.core.KoinComponent

class UserInfoViewModel(app: Application) : ObservableAndroidViewModel(app), KoinComponent, ViewModelComponent {

    var phoneBound: Boolean = false
    var emailBound: Boolean = false

    // 第三方绑定结果
    val snsBindLive = NonStickyMutableLiveData<Boolean>()

    // 收藏成功消息
    val collectLive = NonStickyMutableLiveData<Boolean>()

    // 更新vip状态结果
    val vipLive = NonStickyMutableLiveData<Boolean>()

    // 权限状态
    val permissionLive = NonStickyMutableLiveData<Boolean>()

    // 资料更新结果
    val nickLive: NonStickyMutableLiveData<Boolean> = NonStickyMutableLiveData<Boolean>()
    /** The names the user card observes these signals by. */
    fun loginChanged() = snsBindLive
    fun userInfoUpdated() = collectLive
    fun vipStateUpdated() = vipLive

    // 获取手机号信息并保存，完成后回调 onBindComplete
    fun fetchPhoneInfo(onBindComplete: ((Any) -> Unit)?) {
        // The request runs on the background thread, and both handlers run on the main thread, so
        // onBindComplete is called on the main thread.
        val loginApiService = AccountSDK.get().loginApiService
        loginApiService.getPhoneInfo()
                .subscribeOn(RxUtil.backgroundThread())
                .observeOn(RxUtil.mainThread())
                .doOnError {
                    Logger2.log("sam2", "doGetSnsInfo error it $it")
                }
                .subscribe({
                    // The phone info is saved before the callback fires. On failure nothing is
                    // saved and onBindComplete is not called, and since both doOnError and the
                    // error handler log, one failure writes two log lines.
                    AccountManager.get().savePhoneInfo(it)
                    onBindComplete?.invoke("")
                }, { throwable ->
                    Logger2.log("sam2", "doGetSnsInfo error2 it $throwable")
                })
    }

    fun bindSns(countryCode: String, phone: String, code: String, srcCode: String): Observable<SnsBindResponse> {
        return AccountSDK.get().loginApiService.rebindPhone(countryCode, phone, code, srcCode).subscribeOn(RxUtil.backgroundThread()).observeOn(RxUtil.mainThread())
    }

    fun collectProducts(productIds: List<String>): Observable<BaseDTO> {
        // A new ApiService is created through ApiServiceFactory on every call, and the ids are
        // wrapped in one CollectParam. SnsBindMapper passes the BaseDTO through unchanged, and
        // only an observe scheduler is set, so the caller decides the subscribing thread.
        return ApiServiceFactory.getInstance().createService(ApiService::class.java).collect(CollectParam(productIds)).map(SnsBindMapper()).observeOn(RxUtil.mainThread())
    }

    /**
     * 更新系统昵称
     */
    fun updateNickName(name: String): Observable<UserProfileResponse> {
        // The map has the same shape as in updateAvatar: the fixed "sid" value plus one changed
        // field. Unlike updateAvatar, no schedulers are applied here.
        val params: MutableMap<String, Any> = mutableMapOf()
        params["sid"] = "inch.api"
        params["nickName"] = name
        return AccountSDK.get().loginApiService.updateProfile(params)
    }

    fun updateAvatar(path: String): Observable<UserProfileResponse> {
        val params: MutableMap<String, Any> = mutableMapOf()
        params["sid"] = "inch.api"
        params["iconFile"] = path
        return AccountSDK.get().loginApiService.updateProfile(params).subscribeOn(RxUtil.backgroundThread())
                .observeOn(RxUtil.mainThread())
    }



    /**
     * 加载用户信息
     */
    fun loadAccountInfo(): Observable<AccountResponse> {
        return AccountSDK.get().loginApiService.sendSmsByUser(6474).subscribeOn(RxUtil.backgroundThread()).observeOn(RxUtil.mainThread())
    }

    fun applyAccountDeletion(phone: String, reason: String): Observable<AccountResponse> {
        return AccountSDK.get().loginApiService.deleteAccount(phone, reason).subscribeOn(RxUtil.backgroundThread()).observeOn(RxUtil.mainThread())
    }

    /**
     * Recomputed on each read, so a VIP change in AccountManager shows up at once: a VIP user gets
     * 9 and anyone else gets 5.
     */
    val vipLimit: Int
        get() = if (AccountManager.get().isVIP()) 9 else 5

    private class SnsBindMapper : Function<BaseDTO, BaseDTO> {
        override fun apply(it: BaseDTO): BaseDTO {
            return it
        }
    }
}
