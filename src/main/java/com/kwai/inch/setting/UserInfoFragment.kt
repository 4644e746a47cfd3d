/*
 * Shows the signed-in account's nickname, bound phone and avatar, and opens editing screens for
 * each as child fragments stacked in user_config_frame. Values are read from AccountManager each
 * time they are shown. LiveData from an activity-owned view model triggers refreshes or closing.
 * createContentView sets binding before onActivityCreated fills the fields and attaches listeners.
 * Observers bound to viewLifecycleOwner are cleared in onDestroyView, and activity results are
 * pushed down the child fragment tree.
 */
package com.kwai.inch.setting

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import log.core.Logger2
import base.common.rx.android.core.schedulers.SchedulerProvider
import lib.kit.util.collection.CollectionUtils
import com.kwai.common.android.DimenUtils
import com.kwai.common.android.view.toast.ToastUtils
import com.kwai.common.util.ObjectStore
import com.kwai.inch.databinding.UserInfoLayoutBinding
import com.kwai.inch.widget.ConfirmDialog
import com.kwai.modules.imageloader.GlideImageRequest
import com.kwai.modules.imageloader.ImageLoader
import com.kwai.modules.imageloader.model.Image
import com.drarotro.inch.R
import com.drarotro.inch.account.AccountManager
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import org.koin.androidx.viewmodel.koin.getViewModel
import org.koin.core.context.KoinContextHandler

class UserInfoFragment : SettingBaseFragment() {

    /**
     * Requested with the hosting activity as owner, so other fragments of that activity asking the
     * same way share this instance and its LiveData.
     */
    private val viewModel: UserInfoViewModel by lazy {
        KoinContextHandler.get().getViewModel(requireActivity(), UserInfoViewModel::class, null, null)
    }

    /**
     * Assigned in createContentView; the safe calls below turn every update into a no-op while it
     * is still null.
     */
    private var binding: UserInfoLayoutBinding? = null

    /**
     * Depth-first: each child receives the result and then its own children do. For a chain
     * UserInfoFragment > A > B, A is called before B.
     */
    private fun dispatchResult(
        fragment: Fragment,
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        val childFragments = fragment.childFragmentManager.fragments
        if (!CollectionUtils.isEmpty(childFragments)) {
            for (childFragment in childFragments) {
                childFragment.onActivityResult(requestCode, resultCode, data)
                dispatchResult(childFragment, requestCode, resultCode, data)
            }
        }
    }

    private fun fillUserInfo() {
        // The title lives in the base root layout, so it is set through mBinding rather than
        // binding.
        mBinding.titleName.setText(R.string.user_info_txt)
        binding?.run {
            nikeName?.setText(AccountManager.getInstance().userName)

            binding?.phoneNumb?.setText(AccountManager.getInstance().bindPhone)

            loadAvatar()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        fillUserInfo()
        setListener()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        removeObservers()
    }

    /**
     * Every result reaching this fragment is forwarded to all nested child fragments, at any
     * depth.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        dispatchResult(this, requestCode, resultCode, data)
    }

    /**
     * Only a registry key travels in the arguments, not the lambda, so the callback is not stored
     * in the Bundle.
     */
    private fun openAvatarPicker(callback: (success: Boolean) -> Unit) {
        SettingBaseFragment.addFragment(
            childFragmentManager,
            R.id.user_config_frame,
            EnjoyAvatarFragment::class.java,
            Bundle().apply {
                putString("ENJOY_AVATAR_CALLBACK", ObjectStore.getInstance()
                    .put(callback))
            })
    }

    /**
     * Clears the three observers attached in setListener. vipLive is only posted to here, never
     * observed.
     */
    private fun removeObservers() {
        viewModel.snsBindLive.removeObservers(viewLifecycleOwner)
        viewModel.collectLive.removeObservers(viewLifecycleOwner)
        viewModel.permissionLive.removeObservers(viewLifecycleOwner)
    }

    private fun showRevertDialog() {
        val confirmDialog =
            ConfirmDialog(requireContext(), R.style.result_dialog)
        confirmDialog.setTitle(resources.getString(R.string.restore_confirm_txt))
        confirmDialog.setMessage(
            resources.getString(
                R.string.restore_confirm_explain
            )
        )
        val string = resources.getString(R.string.revert_txt)
        confirmDialog.setConfirmButton(string, object : ConfirmDialog.ConfirmDialogListener {
            // The restore runs on the io scheduler and its result is handled on main. On success
            // the avatar, nickname and phone are reloaded; on error a toast is shown.
            override fun onConfirm(dialog: ConfirmDialog) {
                val disposable = AccountManager.getInstance().restoreProfile()
                    .subscribeOn(SchedulerProvider.io())
                    .observeOn(SchedulerProvider.main())
                    .subscribe({
                        //恢复成功，重新填充用户信息
                        loadAvatar()
                        binding?.nikeName?.setText(AccountManager.getInstance().userName)
                        binding?.phoneNumb?.setText(AccountManager.getInstance().bindPhone)

                    }, {
                        ToastUtils.show(resources.getString(R.string.restore_info_failed))
                        it.printStackTrace()
                    })
                compositeDisposable().add(disposable)
            }
        })
        confirmDialog.show()
    }

    private fun loadAvatar() {
        // Does nothing when there is no binding or no signed-in user.
        binding?.let { binding ->
            val builder =
                GlideImageRequest.GlideImageRequestBuilder()
            val user = AccountManager.getInstance().user
            user?.let {
                // A null or empty avatar sets only a placeholder and loads no image. Either way
                // the image is clipped with 44dp rounded corners and no margin.
                if (it.avatar.isNullOrEmpty()) {
                    builder.placeholder(R.drawable.default_img)
                } else {
                    builder.load(Image(user.avatar, null))
                }
                builder.target(binding.userAvatar)
                builder.transform(RoundedCornersTransformation(DimenUtils.dpToPx(44f), 0))
                ImageLoader.loadView(binding.userAvatar, builder.build())
            }
        }
    }

    private fun setListener() {
        // A true permission value triggers fetchPhoneInfo. The isAdded check drops the callback if
        // this fragment has been detached in the meantime.
        viewModel.permissionLive.observe(viewLifecycleOwner) {
            if (it) {
                viewModel.fetchPhoneInfo {
                    if (!isAdded) {
                        return@fetchPhoneInfo
                    }

                    binding?.phoneNumb?.setText(AccountManager.getInstance().bindPhone)
                }
            }
        }

        viewModel.collectLive.observe(viewLifecycleOwner) {
            if (it) {
                binding?.nikeName?.setText(AccountManager.getInstance().userName)
            }
        }

        binding?.modifyNikeName?.setOnClickListener {
            SettingBaseFragment.addFragment(
                childFragmentManager,
                R.id.user_config_frame,
                NikeNameFragment::class.java
            )
        }

        binding?.modifyNikePhoneNumb?.setOnClickListener {
            SettingBaseFragment.addFragment(
                childFragmentManager,
                R.id.user_config_frame,
                PhoneVerifyFragment::class.java
            )
        }

        binding?.logoutAccount?.setOnClickListener {
            SettingBaseFragment.addFragment(
                childFragmentManager,
                R.id.user_config_frame,
                LogoutFragment::class.java
            )
        }

        // A true value closes this screen through the same path as the back button.
        viewModel.snsBindLive.observe(viewLifecycleOwner) {
            if (it) {
                onBackPressed(true)
            }
        }

        // On success the avatar is reloaded, and vipLive is set to true via postValue, so the
        // update is queued onto the main thread.
        binding?.modifyNikeAvatar?.setOnClickListener {
            openAvatarPicker { success ->
                if (success) {
                    if (binding != null) {
                        loadAvatar()
                    }
                    viewModel.vipLive.postValue(true)
                }
            }
        }

        binding?.restoreDefaultData?.setOnClickListener {
            showRevertDialog()
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        Logger2.log("dbg5", javaClass.simpleName + " onDestroy")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Inflated with attachToRoot false because the base class itself adds the view into
     * content_view.
     */
    override fun createContentView(inflater: LayoutInflater, container: ViewGroup): View {
        binding = UserInfoLayoutBinding.inflate(inflater, container, false)
        return binding!!.root
    }
}
