/*
 * Shows an account-deletion form with a reason field and a phone-number field, and submits it
 * through the user-info view model. onActivityCreated sets the title, gives the button its dimmed
 * look, reads an optional callback from the registry and then installs listeners. Both text
 * watchers recolor the button by checking whether both trimmed fields are non-empty, and the click
 * handler repeats that check before sending. On success the account is logged out, filters are
 * refreshed and snsBindLive is set to true. A keyboard listener grows a placeholder under the form
 * and scrolls it into view, and onDestroyView removes that listener.
 */
package com.kwai.inch.setting

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.kwai.common.android.input.InputMethodUtils
import com.kwai.common.util.ObjectStore
import com.kwai.inch.databinding.LogoutLayoutBinding
import com.kwai.inch.filter.FilterViewModel
import log.core.Logger2
import com.drarotro.inch.R
import com.drarotro.inch.account.AccountManager
import io.reactivex.functions.Consumer
import org.koin.androidx.viewmodel.koin.getViewModel
import org.koin.core.context.KoinContextHandler

class LogoutFragment : SettingBaseFragment() {
    /**
     * Set in onCreateView. Every later access goes through ?., so the handlers do nothing while it
     * is null.
     */
    private var binding: LogoutLayoutBinding? = null
    private var logoutCallback : ((Boolean) -> Unit)? = null
    /**
     * Fetched on first use with requireActivity(), so it is scoped to the host activity and must
     * first be touched while the fragment is attached.
     */
    private val userInfoViewModel: UserInfoViewModel by lazy {
        KoinContextHandler.get().getViewModel(requireActivity(), UserInfoViewModel::class, null, null)
    }
    private val filterViewModel: FilterViewModel by lazy {
        KoinContextHandler.get().getViewModel(requireActivity(), FilterViewModel::class, null, null)
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup): View {
        binding = LogoutLayoutBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    private var keyboardListener : InputMethodUtils.KeyboardListener? = null

    /**
     * Posted after each keyboard height change. params are the placeholder's layout params, whose
     * height was already set to the keyboard height. The run returns early if the fragment was
     * detached before it ran.
     */
    private class ScrollToFocusRunnable(private val params: ViewGroup.LayoutParams, private val fragment: LogoutFragment, height: Int): Runnable {
        override fun run() {
            if (!fragment.isAdded) {
                return
            }
            fragment.binding?.also { bindingValue->
                Logger2.log("dev5", "${fragment.javaClass.simpleName} scrollView height ${params.height}")
                // If the phone field is focusable, it scrolls by half the keyboard height: an 800
                // px keyboard gives y = 400. Otherwise it scrolls by the scroll view's own height
                // plus the keyboard height, which moves toward the bottom.
                if (bindingValue.phoneNumEt.isFocusable) {
                    bindingValue.rootScroll?.scrollTo(0, params.height / 2)
                }
                else {
                    bindingValue.rootScroll.scrollTo(0, bindingValue.rootScroll.height + params.height )
                }
            }
        }
    }

    private fun setupListeners() {
        activity?.also {
            // The listener is registered on the activity window only when an activity is present.
            // onDestroyView checks for the same listener before it unregisters.
            keyboardListener = object : InputMethodUtils.KeyboardListener {
                // Resize the keyboard placeholder, then scroll the form into view
                override fun onKeyboardHeightChanged(height: Int) {
                    binding?.keyBoardFrame?.layoutParams?.also { params ->
                        params.height = height
                        // Setting the same params object again makes the view lay itself out anew,
                        // so the new height takes effect.
                        binding?.keyBoardFrame?.layoutParams = binding?.keyBoardFrame?.layoutParams
                        postToView(ScrollToFocusRunnable(params, this@LogoutFragment, height))
                    }
                }
            }
            val window = it.window
            InputMethodUtils.addKeyboardListener(window, keyboardListener!!)
        }

        // Both watchers apply one rule: the enabled colors show only when both trimmed texts are
        // non-empty. Input of only spaces, such as "  ", trims to "" and counts as empty.
        binding?.reasonEt?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                var reason = binding?.reasonEt?.text?.toString()?.trim()
                var phoneNum = binding?.phoneNumEt?.text?.toString()?.trim()
                val isLegalInput = !reason.isNullOrEmpty() && !phoneNum.isNullOrEmpty()
                updateButtonColors(isLegalInput)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
        binding?.phoneNumEt?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                var reason = binding?.reasonEt?.text?.toString()?.trim()
                var phoneNum = binding?.phoneNumEt?.text?.toString()?.trim()
                val isLegalInput = !reason.isNullOrEmpty() && !phoneNum.isNullOrEmpty()
                updateButtonColors(isLegalInput)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
        // The click handler checks the rule itself, because updateButtonColors only recolors the
        // button and leaves it clickable.
        binding?.logoutBtn?.setOnClickListener {
            val phoneNum = binding?.phoneNumEt?.text?.toString()?.trim()
            val reason = binding?.reasonEt?.text?.toString()?.trim()
            if (!phoneNum.isNullOrEmpty() && !reason.isNullOrEmpty()) {
                // doOnError logs a failure, and then the error consumer passed to subscribe logs
                // it a second time. The disposable goes to the base class's composite disposable.
                val disposable = userInfoViewModel.applyAccountDeletion(phoneNum,reason).doOnError(LogoutErrorLogger)
                    .subscribe({
                        Logger2.log("dev2",  "logout  suc")
                        // After a successful request the local session ends first. Then filters
                        // reload, and observers of snsBindLive are told with true.
                        AccountManager.getInstance().logout()
                        filterViewModel.reload()
                        userInfoViewModel.snsBindLive.postValue(true)
                        // The registered callback, if any, is told of the success
                        logoutCallback?.invoke(true)
                    }, LogoutSecondErrorLogger)
                compositeDisposable().add(disposable)
            }
        }
    }

    /**
     * Stateless singletons, so passing them to the Rx chain holds no reference to the fragment.
     */
    private object LogoutErrorLogger : Consumer<Throwable> {
        override fun accept(it: Throwable) {
            Logger2.log("dev2",  "logout error it ${it}")
        }
    }

    private object LogoutSecondErrorLogger : Consumer<Throwable> {
        override fun accept(it: Throwable) {
            Logger2.log("dev2",  "logout error2 it ${it}")
        }
    }

    /**
     * true gives the full button color and a white label. false gives the alternate, dimmed color
     * pair.
     */
    private fun updateButtonColors(isEnabled: Boolean) {
        if (isEnabled) {
            binding?.logoutBtn?.setCardBackgroundColor(this.resources.getColor(R.color.color_FFC7A780))
            binding?.logoutName?.setTextColor(this.resources.getColor(com.kwai.yoda.R.color.white))
        }
        else {
            binding?.logoutBtn?.setCardBackgroundColor(this.resources.getColor(R.color.color_4DC7A780))
            binding?.logoutName?.setTextColor(this.resources.getColor(R.color.color_4DFFFFFF))
        }
    }

    /**
     * The "logout_callback" argument is a key into ObjectStore. If the key or its entry is
     * missing, logoutCallback stays null.
     */
    private fun setupArguments() {
        mBinding.titleName.setText(R.string.account_logout_txt)
        updateButtonColors(false)
        arguments?.getString("logout_callback")?.also {
            val callback2 = ObjectStore.getInstance().get(it)
            if (callback2 != null) {
                logoutCallback = callback2 as ((Boolean) -> Unit)
            }
        }
    }

    /**
     * setupArguments runs first, so the button starts dimmed before any watcher fires.
     * setupListeners depends on the binding inflated in onCreateView.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupArguments()
        setupListeners()
        onViewReady()
    }

    private fun onViewReady() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        Logger2.log("dev5", "${LogoutFragment::class.java.simpleName} onDestroy")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregistering happens only if a listener was installed, which needed an activity at
        // setup.
        if (activity != null && keyboardListener != null) {
            InputMethodUtils.removeKeyboardListener(requireActivity().window)
        }

    }
}
