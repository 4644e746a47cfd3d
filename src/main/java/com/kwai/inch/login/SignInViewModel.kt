/*
 * Backs a phone-number sign-in form. Text-change callbacks recompute loginEnable from phoneNumber
 * and phoneCode. sendSmsCode and login both check that the number is present and valid for
 * countryCode before making their request. Their progress goes to phoneStage and loginStage
 * respectively. A successful login saves the token, profile and account type, then fetches the
 * user profile before loginStage reports success. Every subscription is added to disposables,
 * which onCleared disposes.
 */
package com.kwai.inch.login

import android.app.Application
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import androidx.databinding.Bindable
import androidx.lifecycle.NonStickyMutableLiveData
import com.kwai.common.android.view.toast.ErrorReporter
import com.kwai.common.lang.StringUtils
import com.kwai.component.account.data.TokenInfo
import com.kwai.component.accounts.api.Login
import com.kwai.component.accounts.api.callback.AccountCallback
import com.kwai.component.accounts.api.login.PhoneCodeLogin
import com.kwai.component.accounts.api.model.AccountInfo
import com.kwai.inch.api.ApiService
import com.kwai.inch.model.CountryCode
import com.kwai.inch.model.UserProfileData
import com.kwai.inch.model.chinaCountryCode
import com.kwai.inch.model.isResponseSuccess
import com.kwai.inch.report.ReportSender
import com.kwai.modules.arch.rx.BaseObserver
import com.kwai.modules.arch.rx.DisposableHolder
import com.kwai.modules.arch.vm.ObservableAndroidViewModel
import com.kwai.modules.log.AppLogger
import com.kwai.module.data.dto.BaseResponse
import com.drarotro.inch.R
import com.drarotro.inch.account.AccountManager
import com.drarotro.inch.account.AccountType
import com.drarotro.inch.account.isOk
import com.drarotro.inch.network.ApiServiceFactory
import com.kwai.component.account.AccountSDK
import app.concurrent.rx.RxSchedulers
import log.core.Logger2
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function

class SignInViewModel(application: Application) : ObservableAndroidViewModel(application), DisposableHolder {

    /**
     * Setting this notifies nothing, so onPhoneNumberChanged must run afterwards for loginEnable
     * to follow the new value.
     */
    var phoneNumber: String? = null

    var phoneCode: String? = null

    // 2 and 9 are the field ids that IncludeLoginInputBindingImpl observes for these two.
    @get:Bindable
    var password: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(2)
        }

    @get:Bindable
    var verificationCode: String? = null
        set(value) {
            field = value
            notifyPropertyChanged(9)
        }

    /**
     * Holds the SMS and login subscriptions so onCleared can dispose them together.
     */
    override val disposables = CompositeDisposable()

    /**
     * Its code feeds both the number check and the requests, and its region is the parse region
     * for validation.
     */
    var countryCode: CountryCode = chinaCountryCode()

    /**
     * Each request first posts SEND_REQUEST, then RESPONSED_SUCCESS or RESPONSED_ERROR.
     */
    val phoneStage = NonStickyMutableLiveData<LoginStageState>()
    val loginStage = NonStickyMutableLiveData<LoginStageState>()
    /**
     * Posted only when the computed value differs from the current one, so observers see
     * transitions rather than every keystroke.
     */
    val loginEnable = NonStickyMutableLiveData<Boolean>()

    // Login is enabled only while both the phone number and the code are filled in.
    private fun updateLoginEnable() {
        // A value that was never set counts as false, so the first call with both fields filled
        // posts true.
        var oldLoginEnable = loginEnable.value
        if (oldLoginEnable == null) {
            oldLoginEnable = false
        }
        val oldPhoneNumber = phoneNumber
        val newPhoneCode = phoneCode
        // For example, with phoneNumber "5550100" and phoneCode "" the result is false, so a true
        // value becomes false; filling phoneCode then posts true.
        if (oldPhoneNumber.isNullOrEmpty() || newPhoneCode.isNullOrEmpty()) {
            if (oldLoginEnable) {
                loginEnable.postValue(false)
            }
        } else {
            if (!oldLoginEnable) {
                loginEnable.postValue(true)
            }
        }
    }

    fun onPhoneNumberChanged(s: CharSequence?) {
        updateLoginEnable()
    }

    fun onPhoneCodeChanged(s: CharSequence?) {
        updateLoginEnable()
    }

    fun onVerificationCodeChanged(s: CharSequence?) {
        // Any edit clears a non-empty verificationCode, and its setter then notifies field 9.
        if (!StringUtils.isEmpty(verificationCode)) {
            verificationCode = ""
        }
    }

    fun onPasswordChanged(s: CharSequence?) {
        if (!StringUtils.isEmpty(password)) {
            password = ""
        }
        updateLoginEnable()
    }

    fun onEditorAction(actionId: Int, event: KeyEvent?): Boolean {
        // The GO key on the keyboard submits the form exactly like the login button; other actions
        // are left to the default handling.
        if (actionId == EditorInfo.IME_ACTION_GO) {
            login()
            return true
        }
        return false
    }

    private fun saveAccount(
        accountInfo: AccountInfo,
        accountType: AccountType,
        loginType: LoginType,
    ) {
        // The token and profile are stored only when present, but the account type is always set
        // before the profile fetch.
        accountInfo.tokenInfo?.let { AccountManager.getInstance().saveToken(it) }
        accountInfo.profile?.let { AccountManager.getInstance().saveSnsProfile(it) }
        AccountManager.getInstance().setAccountType(accountType)

        // The login is reported as finished only after this fetch, whichever way it ends.
        fetchUserProfile(loginType)
    }

    private fun fetchUserProfile(loginType: LoginType) {
        // ProfileMapper turns an unsuccessful response into an exception, so that case reaches
        // onError too.
        val observable = ApiServiceFactory.getInstance().createService(ApiService::class.java)
            .getUserProfile("0", -1).map(ProfileMapper)
        RxSchedulers.subscribeIoWith(observable,
            object : BaseObserver<UserProfileData>(this@SignInViewModel) {
                override fun onError(e: Throwable) {
                    super.onError(e)
                    Logger2.error(TAG, "get profile for login failed=$e")
                    loginStage.postValue(LoginStageState.RESPONSED_ERROR)
                    // The token and account type saved in saveAccount are followed by logout when
                    // the profile cannot be fetched.
                    AccountManager.getInstance().logout()
                    reportLoginFinish(loginType, false, e.message)
                }

                override fun onNext(userProfileData: UserProfileData) {
                    AccountManager.getInstance().updateUserInfo(userProfileData.userInfo)
                    loginStage.postValue(LoginStageState.RESPONSED_SUCCESS)
                    reportLoginFinish(loginType, true)
                }
            })
    }

    fun sendSmsCode() {
        val source = phoneNumber
        // A null or whitespace-only number is rejected before any request.
        if (StringUtils.isEmpty(source?.trim())) {
            ErrorReporter.show(R.string.phone_number_nothing)
            return
        }
        val code = countryCode.code
        val country = countryCode.region
        // A number already starting with "+" or "-" is validated as typed; otherwise the code is
        // prepended, so code "44" and "7700900123" give "44 7700900123".
        val sourceWithPlus = if (source!!.startsWith(PLUS) || source.startsWith(MINUS)) {
            source
        } else {
            "$code $source"
        }
        if (!PhoneNumberHelper.isValidPhoneNumber(sourceWithPlus, country)) {
            ErrorReporter.show(R.string.phone_number_error)
            return
        }
        phoneStage.postValue(LoginStageState.SEND_REQUEST)
        // The request takes the country code with a leading "+", e.g. "44" becomes "+44", while
        // the bare number is sent.
        val countryCodeWith = PhoneNumberHelper.withPlusPrefix(code)
        val disposable: Disposable =
            AccountSDK.get().loginApiService.sendSmsCode(1193, source, countryCodeWith)
                .subscribe({
                    AppLogger.info(it.toString())
                    // A response that is not ok posts RESPONSED_ERROR.
                    if (it.isOk()) {
                        phoneStage.postValue(LoginStageState.RESPONSED_SUCCESS)
                    } else {
                        phoneStage.postValue(LoginStageState.RESPONSED_ERROR)
                    }
                }, {
                    AppLogger.error(it)
                    phoneStage.postValue(LoginStageState.RESPONSED_ERROR)
                })
        // Kept so onCleared can cancel the request if the view model goes away first.
        disposables.add(disposable)
    }

    private fun reportLoginFinish(loginType: LoginType, isSuccess: Boolean, error: String? = null) {
        // Insertion order is kept, so the reported params read status, then error when present,
        // then channel.
        val params = linkedMapOf(
            "status" to if (isSuccess) "success" else "fail"
        )
        error?.let {
            params.put("error", it)
        }
        params.put("channel", loginType.desc)
        ReportSender.reportWithParams("LOGIN_FINISH", params)
    }

    fun login() {
        AppLogger.info("doLogin")
        val source = phoneNumber
        if (StringUtils.isEmpty(source?.trim())) {
            ErrorReporter.show(R.string.phone_number_nothing)
            return
        }
        val code = countryCode.code
        val country = countryCode.region
        // Only a leading "+" keeps the number as typed here; anything else gets the code
        // prepended.
        val sourceWithPlus =
            if (source!!.startsWith(PLUS)) source else "$code $source"
        if (!PhoneNumberHelper.isValidPhoneNumber(sourceWithPlus, country)) {
            ErrorReporter.show(R.string.phone_number_error)
            return
        }
        val smsCode = phoneCode
        // The SMS code must be non-empty before loginStage leaves its current state.
        if (StringUtils.isEmpty(smsCode)) {
            ErrorReporter.show(R.string.empty_phone_code)
            return
        }
        loginStage.postValue(LoginStageState.SEND_REQUEST)
        val countryCodeWith = PhoneNumberHelper.withPlusPrefix(code)
        val login = PhoneCodeLogin(countryCodeWith, source, smsCode!!)
        // Profile loading is left to fetchUserProfile, which runs after saveAccount.
        login.setNeedFetchProfile(false)
        val disposable =
            Login(context).login(login,
                object : AccountCallback {
                    override fun onError(errorCode: Int, message: String?, throwable: Throwable?) {
                        // The SDK's message travels with the error state for observers to show.
                        loginStage.postValue(LoginStageState.RESPONSED_ERROR.apply {
                            this.msg = message
                        })
                    }

                    override fun onAccountInfo(accountInfo: AccountInfo) {
                        // Success is not posted here; loginStage gets it only after the profile
                        // fetch succeeds.
                        saveAccount(accountInfo, AccountType.PHONE, LoginType.PHONE)
                    }

                    override fun onTokenInfo(tokenInfo: TokenInfo) {
                    }
                })
        disposables.add(disposable)
    }

    override fun onCleared() {
        super.onCleared()
        // Cancels any pending SMS or login request so no callback posts after the view model is
        // cleared.
        disposables.dispose()
    }

    private object ProfileMapper : Function<BaseResponse<UserProfileData>, UserProfileData> {
        override fun apply(response: BaseResponse<UserProfileData>): UserProfileData {
            // An unsuccessful response throws, so the observer's onError logs the message and ends
            // the login as failed.
            if (!response.isResponseSuccess()) {
                throw IllegalStateException("Get profile response error: ${response.message}")
            }
            return response.data!!
        }
    }

    companion object {
        private const val TAG = "SignInViewModel"
        private const val PLUS = "+"
        private const val MINUS = "-"
    }
}
