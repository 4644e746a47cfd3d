/*
 * Lets the user edit their account nickname. The field is prefilled from AccountManager, a text
 * watcher recolors the save button as the trimmed text becomes empty or not, and saving sends the
 * trimmed name through the activity-shared UserInfoViewModel. interceptBack and its dialog use
 * exitConfirmed to let a confirmed exit through. onDestroyView removes the keyboard-height
 * listener that bindListeners put on the activity window.
 */
package com.kwai.inch.setting

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.kwai.common.android.input.InputMethodUtils
import com.kwai.inch.databinding.NikeNameLayoutBinding
import com.kwai.inch.widget.ConfirmDialog
import com.kwai.modules.log.LogManager
import com.drarotro.inch.R
import com.drarotro.inch.account.AccountManager
import log.core.Logger2
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class NikeNameFragment : SettingBaseFragment() {
    private var binding: NikeNameLayoutBinding? = null
    private var keyboardListener: InputMethodUtils.KeyboardListener? = null
    /**
     * Set only by the dialog's confirm action and never reset, so once it is set every later back
     * press skips the unsaved-name check.
     */
    private var exitConfirmed = false
    /**
     * sharedViewModel scopes the view model to the hosting activity, so collectLive updates reach
     * other fragments of that activity.
     */
    private val viewModelLazy = sharedViewModel<UserInfoViewModel>()

    private val userInfoViewModel get() = viewModelLazy.value

    /**
     * Runs before the text watcher is added, so the prefilled name does not recolor the save
     * button. The cursor goes after the last character, e.g. index 3 for "Ann".
     */
    private fun fillUserName() {
        context?.let {
            mBinding.titleName.text = it.getString(R.string.update_nike_name_txt)
        }
        val name = AccountManager.getInstance().userName
        name?.let {
            binding?.nameEt?.setText(name, TextView.BufferType.NORMAL)
            binding?.nameEt?.setSelection(name.length)
        }
    }

    private fun bindListeners() {
        activity?.let {
            keyboardListener = object : InputMethodUtils.KeyboardListener {
                // Keeps the frame below the input as tall as the soft keyboard
                override fun onKeyboardHeightChanged(keyboardHeight: Int) {
                    binding?.let {
                        if (it.keyBoardFrame.layoutParams == null) {
                            return
                        }
                        it.keyBoardFrame.layoutParams.height = keyboardHeight
                        // Assigning the params back makes the view lay out again with the new
                        // height; editing the height field alone would not.
                        it.keyBoardFrame.layoutParams = it.keyBoardFrame.layoutParams
                    }
                }
            }
            InputMethodUtils.registerKeyboardListener(it.window, keyboardListener!!)
        }
        InputMethodUtils.showSoftInput(binding?.nameEt)
        binding?.apply {
            // Clearing the text fires afterTextChanged, which dims the save button.
            closeBtn.setOnClickListener { nameEt.setText("", TextView.BufferType.NORMAL) }

            nameEt.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    LogManager.LogHelper.log("dana_w1 beforeTextChanged $s $start $count $after")
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    LogManager.LogHelper.log("dana_w1 onTextChanged $s $start $before $count")
                }

                override fun afterTextChanged(s: Editable?) {
                    LogManager.LogHelper.log("dana_w1 afterTextChanged")
                    binding?.nameEt?.text?.apply {
                        // Whitespace-only text such as "   " trims to empty and dims the button.
                        if (trim().isEmpty()) {
                            updateConfirmButton(false)
                        } else {
                            updateConfirmButton(true)
                        }
                    }
                }
            })
            saveBtn?.setOnClickListener {
                // The name is trimmed before sending, so "Ann " goes out as "Ann", the same form
                // interceptBack compares. On failure doOnError logs first, and then the subscribe
                // error consumer logs again.
                compositeDisposable().add(userInfoViewModel.updateNickName(binding?.nameEt?.text.toString().trim())
                        .doOnError(UpdateNameErrorLogger)
                        .subscribe({
                            // The reply may arrive after the fragment has been removed, and in
                            // that case nothing is updated.
                            if (!isAdded) return@subscribe
                            Logger2.log("dana2", "updateUserName  it ${it.userProfile.name}")
                            // The user is read before the passport info is updated from the
                            // returned profile, and that same object is then passed to
                            // updateUserInfo.
                            val user = AccountManager.getInstance().getUser()
                            AccountManager.getInstance().getPassportManager()?.apply {
                                updatePassportUserInfo(it.userProfile)
                            }
                            AccountManager.getInstance().updateUserInfo(user)
                            // postValue delivers true on the main thread to observers of the
                            // shared view model.
                            userInfoViewModel.collectLive.postValue(true)
                            activity?.apply {
                                onBackPressed()
                            }
                        }, UpdateNameFallbackLogger))
            }
        }
    }

    private fun updateConfirmButton(enabled: Boolean) {
        if (enabled) {
            binding?.saveBtn?.setCardBackgroundColor(resources.getColor(R.color.color_FFC7A780))
            binding?.saveName?.setTextColor(resources.getColor(com.kwai.yoda.R.color.white))
        } else {
            binding?.saveBtn?.setCardBackgroundColor(resources.getColor(R.color.color_4DC7A780))
            binding?.saveName?.setTextColor(resources.getColor(R.color.color_4DFFFFFF))
        }
    }

    // Asks for confirmation before leaving with an edited, unsaved name
    override fun onBackPressed(mIsHidden: Boolean): Boolean {
        if (!exitConfirmed) {
            val originalName = AccountManager.getInstance().userName
            // A stored "Ann" and a field holding "Ann  " match after trimming, so back goes to
            // super. Any real change shows the dialog and returns true to stop this back press.
            if (originalName != binding?.nameEt?.text.toString().trim()) {
                val dialog = ConfirmDialog(requireContext(), R.style.result_dialog)
                dialog.setTitleText(resources.getString(R.string.tip_txt))
                dialog.setMessageText(resources.getString(R.string.nike_name_edit_back_txt))
                dialog.setConfirmListener(listener = object : ConfirmDialog.ConfirmDialogListener {
                    override fun onConfirm(dialog: ConfirmDialog) {
                        if (!isAdded) return
                        // Set before onBackPressed so the next interceptBack call goes to super
                        // instead of reopening the dialog.
                        exitConfirmed = true
                        activity?.apply {
                            onBackPressed()
                        }
                    }
                })
                dialog.show()
                return true
            }
        }
        return super.onBackPressed(mIsHidden)
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup): View {
        binding = NikeNameLayoutBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    private fun initExtras() {

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The activity window needed to register the keyboard listener exists by now.
        fillUserName()
        bindListeners()
        initExtras()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

    }

    override fun onDestroy() {
        super.onDestroy()
        Logger2.log("dana5", "${NikeNameFragment::class.java.simpleName} onDestroy")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        activity?.apply {
            if (keyboardListener != null) {
                // Only unregisters when bindListeners found an activity and created the listener.
                InputMethodUtils.unregisterKeyboardListener(window)
            }
        }
    }
}
