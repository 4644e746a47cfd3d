/*
 * Refreshes server-side state in the background: the system config, the device's SoC score level
 * and the signed-in user's profile. Each request is built from ApiService and subscribed through
 * RxSchedulers.subscribeIoWith. Its response passes through a filter or extractor before a nested
 * observer writes the result into OnlineConfig or AccountManager. The config and SoC chains
 * silently drop responses without data, while the profile chain throws instead, routing failures
 * to UserProfileObserver.onError.
 */
package com.kwai.inch.home

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import common.kit.log.core.MLog
import app.concurrent.rx.RxSchedulers
import com.kwai.common.android.DeviceInfo
import com.kwai.inch.api.ApiService
import com.kwai.inch.config.OnlineConfig
import com.kwai.inch.model.SocScoreLevel
import com.kwai.inch.model.SystemConfigInfo
import com.kwai.inch.model.UserProfileData
import com.kwai.inch.model.isResponseSuccess
import com.kwai.module.data.dto.BaseResponse
import com.kwai.modules.arch.rx.BaseObserver
import com.drarotro.inch.account.AccountManager
import com.drarotro.inch.network.ApiServiceFactory
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import org.koin.core.KoinComponent
import java.io.IOException

class MainViewModel(app: Application) : AndroidViewModel(app), KoinComponent {

    fun refreshConfig() {
        RxSchedulers.subscribeIoWith(
            ApiServiceFactory.getInstance().createService(ApiService::class.java)
                .getSystemConfig()
                .filter(SystemConfigFilter)
                .map(SystemConfigExtractor),
            SystemConfigObserver()
        )

        // Called regardless of how the config request turns out. SystemConfigObserver plays no
        // part in starting it.
        loadSocScore()
    }

    private fun loadSocScore() {
        // The SoC level is requested only while OnlineConfig has none stored. Once
        // SocLevelObserver saves one, later refreshes skip the request.
        if (OnlineConfig.hasSocScoreLevel()) {
            return
        }
        val boardPlatform = DeviceInfo.getBoardPlatform()
        RxSchedulers.subscribeIoWith(
            ApiServiceFactory.getInstance().createService(ApiService::class.java)
                .getSocScore(boardPlatform)
                .filter(SocScoreFilter)
                .map(SocScoreExtractor),
            SocLevelObserver()
        )
    }

    fun refreshUserProfile() = refreshUserInfo {}

    /** [onRefreshed] runs once the profile has arrived and been kept. */
    fun refreshUserInfo(onRefreshed: () -> Unit) {
        // When logged out, this returns without ever calling onRefreshed, so callers cannot count
        // on the callback firing.
        if (!AccountManager.getInstance().isLogin()) {
            return
        }
        AccountManager.getInstance().refreshToken()
        RxSchedulers.subscribeIoWith(
            ApiServiceFactory.getInstance().createService(ApiService::class.java)
                .getUserProfile("0", -1)
                .map(UserProfileExtractor),
            UserProfileObserver(onRefreshed)
        )
    }

    override fun onCleared() {
        super.onCleared()
    }

    private object SystemConfigFilter : Predicate<BaseResponse<SystemConfigInfo>> {
        override fun test(response: BaseResponse<SystemConfigInfo>): Boolean {
            // Dropping null-data responses here is what lets SystemConfigExtractor apply !!
            // without throwing. A dropped response reaches no observer, so the saved config stays
            // as it was.
            return response.data != null
        }
    }

    private object SocScoreFilter : Predicate<BaseResponse<SocScoreLevel>> {
        override fun test(response: BaseResponse<SocScoreLevel>): Boolean {
            // As with the config chain, this filter keeps null data away from the !! in
            // SocScoreExtractor and leaves the stored level untouched when data is absent.
            return response.data != null
        }
    }

    private object SystemConfigExtractor : Function<BaseResponse<SystemConfigInfo>, SystemConfigInfo> {
        override fun apply(response: BaseResponse<SystemConfigInfo>): SystemConfigInfo {
            return response.data!!
        }
    }

    private object SocScoreExtractor : Function<BaseResponse<SocScoreLevel>, SocScoreLevel> {
        override fun apply(response: BaseResponse<SocScoreLevel>): SocScoreLevel {
            return response.data!!
        }
    }

    private object UserProfileExtractor : Function<BaseResponse<UserProfileData>, UserProfileData> {
        override fun apply(response: BaseResponse<UserProfileData>): UserProfileData {
            // A failure code throws here, and a success with null data throws at the !! below.
            // Either way the chain ends in UserProfileObserver.onError instead of onNext.
            if (!response.isResponseSuccess()) {
                throw IllegalStateException("Get profile response error: ${response.message}")
            }
            return response.data!!
        }
    }

    /**
     * These observers are nested rather than inner classes, so they hold no reference to the view
     * model.
     */
    class SystemConfigObserver : BaseObserver<SystemConfigInfo>() {
        override fun onNext(config: SystemConfigInfo) {
            OnlineConfig.saveSystemConfig(config)
        }
    }

    class SocLevelObserver : BaseObserver<SocScoreLevel>() {
        override fun onNext(config: SocScoreLevel) {
            OnlineConfig.setSocScoreLevel(config.socLevel)
        }
    }

    class UserProfileObserver(private val onRefreshed: () -> Unit) : BaseObserver<UserProfileData>() {
        override fun onNext(config: UserProfileData) {
            // The profile's user info is stored before onRefreshed runs, so the callback already
            // sees the updated account.
            AccountManager.getInstance().updateUserInfo(config.userInfo)
            onRefreshed()
        }

        /**
         * A failure code or missing data in the profile chain logs the user out; a network error
         * keeps the session.
         */
        override fun onError(e: Throwable) {
            super.onError(e)
            MLog.warn("MainViewModel", "MainViewModel refreshUserProfile failed=$e")
            if (e !is IOException) {
                AccountManager.getInstance().logout()
            }
        }
    }

}
