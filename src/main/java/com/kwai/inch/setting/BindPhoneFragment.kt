/*
 * Lets a user bind a phone number to an account: they enter a number and a verification code,
 * choose or infer a country calling code, request a code and submit both to the view model. Text
 * watchers recolor the verification button and the submit button as the two fields fill, and they
 * update the shown country from the typed number. Asking for a code starts a 60-second Rx
 * countdown on the verification button. The countdown is registered with the base class's
 * composite disposable and later reset through it. initView must run before setupListeners so that
 * the colors and country data exist when the watchers first fire. Both sendVerificationCode and
 * submitBindPhone check their input again, because the submit button's look is the only thing that
 * changes.
 */
package com.kwai.inch.setting

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.kwai.common.android.AppContextHolder
import log.core.Logger2
import core.kit.jobs.async.android.rx.RxUtil
import com.kwai.common.android.input.InputMethodUtils
import com.kwai.common.android.view.toast.ToastUtils
import com.kwai.common.lang.CommonStringUtils
import com.kwai.component.account.AccountSDK
import com.kwai.component.account.http.response.AccountResponse
import com.kwai.inch.config.SharePreferenceUtils
import com.kwai.inch.databinding.BindPhoneLayoutBinding
import com.kwai.inch.home.HomeActivity
import com.kwai.inch.login.AreaCodeActivity
import com.kwai.inch.login.PhoneNumberHelper
import com.kwai.inch.model.CountryCode
import com.kwai.inch.model.CountryData
import com.kwai.inch.model.chinaCountryCode
import com.kwai.inch.utils.network.NetworkHelper
import com.kwai.modules.log.LogManager
import com.drarotro.inch.R
import com.drarotro.inch.account.AccountResponseFormatter
import com.google.i18n.phonenumbers.PhoneNumberUtil
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import org.koin.core.context.KoinContextHandler
import org.koin.androidx.viewmodel.koin.getViewModel

class BindPhoneFragment : SettingBaseFragment() {

    /**
     * Resolved once on first access. It calls requireActivity(), so it must not be read before the
     * fragment is attached.
     */
    private val viewModelLazy: UserInfoViewModel by lazy {
        KoinContextHandler.get().getViewModel(requireActivity(), UserInfoViewModel::class, null, null)
    }


    /**
     * Set in onCreateContentView. Every use goes through a null-safe call, so UI updates do
     * nothing if the binding is absent.
     */
    private var binding : BindPhoneLayoutBinding? = null

    /**
     * Starts from DefaultCountryProvider and changes through the area-code picker or through a
     * match on the typed number. While it is null, sendVerificationCode and submitBindPhone return
     * without any message.
     */
    private var countryCode: CountryCode? = null

    /**
     * The list of known countries used to match the calling code of a typed number. It is loaded
     * again from preferences after the picker returns.
     */
    private var countryData: CountryData? = null

    /**
     * Read from the "key_area_code" fragment argument. If it is missing or empty, submitBindPhone
     * stops with the empty-code toast.
     */
    private var areaCode: String? = null

    private var countdownDisposable: Disposable? = null

    /**
     * Filled in by initView. Until then the watcher's recoloring steps are skipped, because they
     * run only through let on a non-null value.
     */
    private var highlightColor: Int? = null

    private var dimmedColor: Int? = null

    private fun getUserInfoViewModel() = viewModelLazy

    /**
     * Disposes the running countdown and hands it to the composite, then restores the button. The
     * isAdded check keeps a late tick from touching resources after the fragment is detached.
     */
    private fun resetCountdown() {
        countdownDisposable?.let {
        it.dispose()
        disposables.remove(it)
        }


        if (!isAdded) {
            return
        }
        binding?.also {
            it.verificationBtn.setText(R.string.txt_get_again)
            // Re-enables the button and clears its selected state, which startCountdown had set.
            setVerificationButtonEnabled(true, false)
        }
    }

    private fun setupListeners() {
        binding?.clearBtn?.setOnClickListener {
            binding?.phoneNumEt?.setText("", TextView.BufferType.NORMAL)
        }
        binding?.bindPhoneBtn?.setOnClickListener {
            submitBindPhone()
        }
        binding?.countryCon?.setOnClickListener {
            AreaCodeActivity.start(this, 101)
        }

        binding?.verificationBtn?.setOnClickListener {
            sendVerificationCode()
        }

        binding?.phoneNumEt?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Reads from the binding rather than from s, so the value is the trimmed text of
                // the whole field.
                val phone = binding?.phoneNumEt?.text?.toString()?.trim()
                if (!phone.isNullOrEmpty()) {
                    highlightColor?.let {
                        binding?.verificationBtn?.setTextColor(it)
                    }
                    updateCountryFromPhone(phone)
                    val verifyCode = binding?.verificationCodeEt?.text?.toString()?.trim()
                    if (!verifyCode.isNullOrEmpty()) {
                        // The submit button looks active only when both the phone field and the
                        // code field are non-empty. The code watcher below mirrors this rule.
                        setSubmitButtonState(true)
                    } else {
                        setSubmitButtonState(false)
                    }
                } else {
                    dimmedColor?.let {
                        binding?.verificationBtn?.setTextColor(it)
                    }
                    setSubmitButtonState(false)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        })

        binding?.verificationCodeEt?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val editable = binding?.verificationCodeEt?.text?.toString()?.trim()
                if (!editable.isNullOrEmpty()) {
                    val editable2 = binding?.phoneNumEt?.text?.toString()?.trim()
                    if (!editable2.isNullOrEmpty()) {
                        setSubmitButtonState(true)
                    } else {
                        setSubmitButtonState(false)
                    }
                } else {
                    setSubmitButtonState(false)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        })
    }

    private fun startCountdown() {
        // Disables the button and marks it selected before the first tick, so it cannot be tapped
        // again while the countdown runs.
        setVerificationButtonEnabled(false, true)
        binding?.let { binding ->
            binding.verificationBtn.setText(resources.getString(R.string.count_down_second, "60"))
            // Drops any earlier countdown first, so two timers never write to the same button.
            countdownDisposable?.dispose()
            countdownDisposable?.let { disposables.remove(it) }

            countdownDisposable = Observable.interval(1, TimeUnit.SECONDS)
                .observeOn(RxUtil.mainThread())
                .subscribe(CountdownConsumer(binding, this@BindPhoneFragment))

            // Registered with the composite so the base class can dispose it together with the
            // other subscriptions.
            disposables.add(countdownDisposable!!)
        }
    }

    // Ticks once a second and shows the seconds left out of 60.
    private class CountdownConsumer(
        private val binding: BindPhoneLayoutBinding,
        private val fragment: BindPhoneFragment
    ) : Consumer<Long> {
        override fun accept(t: Long) {
            // t counts ticks from 0. For example, t=0 shows 60 and t=60 shows 0, and at t=61 the
            // value is -1, which resets the button.
            val secondsLeft = 60 - t
            if (secondsLeft < 0) {
                fragment.resetCountdown()
                return
            }
            binding.verificationBtn.setText(fragment.resources.getString(R.string.count_down_second, secondsLeft.toString()))
        }

    }

    // Picks the known country whose calling code matches the parsed number.
    private fun updateCountryFromPhone(phone: String?) {
        // Empty input returns at once, before the phone-number utility is created.
        if (CommonStringUtils.isEmpty(phone)) {
            return
        }
        try {
            val phoneUtil = PhoneNumberUtil.getInstance()
            val parse = phoneUtil.parse(phone, null)
            val countryCodeNum = parse.countryCode
            // A code whose text is not an integer makes toInt() throw. The catch below then leaves
            // the current country unchanged.
            val country = countryData?.countryList?.firstOrNull {
                it.code.toInt() == countryCodeNum
            }
            // Assigns and redraws only when a match exists and it differs from the current choice.
            // This avoids a redraw on every keystroke.
            if (countryCode != country && country != null) {
                countryCode = country
                showCountryCode(country)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    private fun showCountryCode(countryCode: CountryCode?) {
        countryCode?.let {
            binding?.also {
                it.countryTxt.setText(countryCode.code, TextView.BufferType.NORMAL)
            }
        }
    }


    /**
     * Changes only the card and label colors. The button stays clickable either way.
     */
    private fun setSubmitButtonState(enable: Boolean) {
        if (enable) {
            binding?.also {
                it.bindPhoneBtn.setCardBackgroundColor(resources.getColor(R.color.color_FFC7A780))
                it.bindPhoneName.setTextColor(resources.getColor(com.kwai.yoda.R.color.white))
            }

        } else {
            binding?.also {
                it.bindPhoneBtn.setCardBackgroundColor(resources.getColor(R.color.color_4DC7A780))
                it.bindPhoneName.setTextColor(resources.getColor(R.color.color_4DFFFFFF))
            }
        }
    }

    /**
     * forceEnable sets the color, clickability and enabled state together. A null forceHighlight
     * keeps the button's current selected state.
     */
    private fun setVerificationButtonEnabled(forceEnable: Boolean, forceHighlight: Boolean?) {
        binding?.also { binding ->
            if (forceEnable) {
                binding.verificationBtn.setTextColor(resources.getColor(R.color.color_C7A780))
            } else {
                binding.verificationBtn.setTextColor(resources.getColor(R.color.color_CCFFFFFF))
            }
            binding.verificationBtn.isClickable = forceEnable
            binding.verificationBtn.isEnabled = forceEnable
            binding.verificationBtn.isSelected = forceHighlight ?: binding.verificationBtn.isSelected
        }

    }
    /**
     * Runs every check again in order: phone present, country set, phone valid, code present,
     * network up, area code present. The first check that fails shows its toast and stops.
     */
    private fun submitBindPhone() {
        Logger2.log("dbg2","bindPhone")
        val phone = binding?.phoneNumEt?.text?.toString()?.trim()?.trim()
        if (CommonStringUtils.isEmpty(phone)) {
            ToastUtils.show(R.string.phone_number_nothing)
            return
        }
        val countryCode = countryCode
        if (countryCode == null) return
        // A number that does not start with "+" gets the country code and a space in front, for
        // example code C and "12345" become "C 12345". This combined string is used only for
        // validation. The raw phone text is what goes to bindSns.
        val phoneNum = if (phone!!.startsWith("+")) phone else countryCode.code + " " + phone

        if (!PhoneNumberHelper.isValidPhoneNumber(phoneNum, countryCode.region)) {
            ToastUtils.show(R.string.phone_number_error)
            return
        }

        val verifyCode = binding?.verificationCodeEt?.text?.toString()?.trim()
        if (CommonStringUtils.isEmpty(verifyCode)) {
            ToastUtils.show(R.string.empty_phone_code)
            return
        }
        val networkHelper = NetworkHelper.getInstance()
        if (!networkHelper.isConnected()) {
            ToastUtils.showText(resources.getString(R.string.network_error_tip_txt))
            return
        }

        if (areaCode.isNullOrEmpty()) {
            ToastUtils.show(R.string.empty_phone_code)
            return
        }
        val sign = PhoneNumberHelper.withPlusPrefix(countryCode.code)
        // The non-null assertions rest on the emptiness checks above.
        val disposable = getUserInfoViewModel().bindSns(sign, phone, verifyCode!!, areaCode!!)
            .subscribe({
                LogManager.LogHelper.log("bind $it")
                // The success path does nothing more on screen if the fragment was detached while
                // the request was pending.
                if (!isAdded) return@subscribe
                val activity = activity
                if (activity is HomeActivity) {
                    activity.showMessage(
                        resources.getString(
                            R.string.bind_phone_suc_txt
                        )
                    )
                }

                // postValue queues the update onto the main thread, so it works from whichever
                // thread delivers the result.
                getUserInfoViewModel().permissionLive.postValue(true)
            }, {
                Logger2.log("dbg2","bind error it $it")
                val activity = activity

                if (activity is HomeActivity) {
                    // Failures are shown only when the host is a HomeActivity. Otherwise they are
                    // only logged.
                    activity.showMessage(it.message)
                }
            })
        disposables.add(disposable)
        Logger2.log("dbg2","登录发起")
    }

    private fun focusView(view: View) {
        view.requestFocus()
        view.isFocusable = true
        view.isFocusableInTouchMode = true
    }
    /**
     * Validates the same way as submitBindPhone, but it also accepts a number that starts with "-"
     * as already prefixed, and it does not need a verification code or an area code.
     */
    private fun sendVerificationCode() {
        val phone = binding?.phoneNumEt?.text?.toString()?.trim()
        if (CommonStringUtils.isEmpty(phone)) {
            ToastUtils.show(R.string.phone_number_nothing)
            return
        }
        val countryCode = countryCode ?: return
        val phoneNum = if (phone!!.startsWith("+") || phone.startsWith("-")) phone else countryCode.code + " " + phone
        if (!PhoneNumberHelper.isValidPhoneNumber(phoneNum, countryCode.region)) {
            ToastUtils.show(R.string.phone_number_error)
            return
        }

        var networkHelper = NetworkHelper.getInstance()
        if (!networkHelper.isConnected()) {
            ToastUtils.showText(resources.getString(R.string.network_error_tip_txt))
            return
        }

        // The countdown starts before the request is sent. Neither consumer resets it, so the
        // button stays locked for the full minute whether or not the request succeeds.
        startCountdown()
        binding?.verificationCodeEt?.let {
            focusView(it)
        }

        Logger2.log("dbg2", " 获取验证码")
        val sign = PhoneNumberHelper.withPlusPrefix(countryCode.code)
        // The raw phone text is sent, not the prefixed string that was validated.
        val bindSnsDisposable =
            AccountSDK.get().loginApiService.sendSmsCode(
                6474,
                phone,
                sign
            ).subscribe(AccountResponseLogger, VerifyCodeErrorLogger)
        disposables.add(bindSnsDisposable)
    }



    /**
     * A stateless singleton with no reference to the fragment, so the pending request does not
     * keep the fragment alive.
     */
    private object AccountResponseLogger : Consumer<AccountResponse> {
        override fun accept(response: AccountResponse) {
            LogManager.LogHelper.log(response.toString())
            Logger2.log("dbg2", "获取验证码 response ${response.toString()}  ${AccountResponseFormatter.format(response)}")
        }
    }

    private object VerifyCodeErrorLogger : Consumer<Throwable> {
        override fun accept(it: Throwable) {
            Logger2.log("dbg2", "获取验证码 error it $it")
        }
    }
    private fun initView() {
        mBinding.titleName.setText(resources.getString(R.string.change_phone_txt))
        setSubmitButtonState(false)
        // Country data and colors are loaded here, before setupListeners attaches the watchers
        // that read them.
        countryData = SharePreferenceUtils.getCountryData()
        countryCode = chinaCountryCode()
        areaCode = arguments?.getString("key_area_code")
        showCountryCode(countryCode)

        binding?.phoneNumEt?.isFocusable = true
        binding?.phoneNumEt?.isFocusableInTouchMode = true
        binding?.phoneNumEt?.requestFocus()
        InputMethodUtils.showSoftInput(binding?.phoneNumEt)

        highlightColor = resources.getColor(R.color.color_C7A780)
        dimmedColor = resources.getColor(R.color.color_4DC7A780)
        // dimmedColor is assigned on the line above, so the assertion holds. The button starts
        // dimmed because the phone field is empty.
        binding?.verificationBtn?.setTextColor(dimmedColor!!)
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup): View {
        binding = BindPhoneLayoutBinding.inflateBinding(inflater, container, false)
        // The view is inflated without attaching it to the container, and its root is returned for
        // the base class to place.
        return binding?.root!!
    }


    /**
     * initView has to run before setupListeners. Otherwise the first watcher callbacks would see
     * null colors and no country data.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
        setupListeners()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 101 matches the request code passed to AreaCodeActivity.go in setupListeners.
        if (resultCode == android.app.Activity.RESULT_OK && requestCode == 101) {
            data?.getStringExtra("AREA_CODE")
            (data?.getSerializableExtra("AREA_BEAN") as? CountryCode)?.let {
                countryCode = it
                showCountryCode(countryCode)
            }
            countryData = SharePreferenceUtils.getCountryData()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Logs the concrete class name, so a subclass would report its own name here.
        Logger2.log("dbg5", "${this::class.java.simpleName} onDestroy")
    }
}
