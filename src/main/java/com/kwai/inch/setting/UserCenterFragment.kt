/*
 * Shows the signed-in user's card in settings: avatar, shortened name, VIP state, and the app
 * version, with the page background tinted from the currently selected filter's cover.
 * onActivityCreated first fills the views, then wires the buttons, then subscribes to view-model
 * LiveData. Login, profile, VIP and filter-state changes all lead back to updateUserInfo, which
 * redraws the card from AccountManager's current state. Selected-filter changes lead to
 * loadCoverBackground. Observers are tied to viewLifecycleOwner and removed again in
 * onDestroyView. Profile, filter management, more, and buy-VIP pages open in the host
 * HomeActivity's setting_frame container.
 */
package com.kwai.inch.setting

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.palette.graphics.Palette
import com.kwai.common.android.BitmapUtils
import com.kwai.common.android.DimenUtils
import com.kwai.common.android.SystemUtils
import com.kwai.common.android.clipboard.ClipboardFactory
import com.kwai.common.android.view.toast.ToastUtils
import com.kwai.inch.InchApplication
import com.kwai.inch.databinding.UserCenterCardLayoutBinding
import com.kwai.inch.filter.FilterViewModel
import com.kwai.inch.home.HomeActivity
import com.kwai.inch.home.MainViewModel
import com.kwai.inch.login.LoginActivity
import com.kwai.inch.model.FilterModel
import com.kwai.inch.pay.ConvertActivity
import com.kwai.inch.report.ReportTracker
import com.kwai.inch.widget.ConfirmDialog
import com.kwai.middleware.azeroth.utils.DeviceIDUtil
import com.kwai.modules.imageloader.ImageLoader
import com.kwai.modules.imageloader.ImageRequest
import com.kwai.modules.imageloader.GlideImageRequest
import com.kwai.modules.imageloader.listener.BitmapLoadListener
import com.kwai.modules.imageloader.model.Image
import com.kwai.modules.middleware.annotation.LayoutID as LayoutId
import com.kwai.yoda.model.LaunchModel
import com.kwai.yoda.v2.YodaWebViewActivity
import com.drarotro.inch.R
import com.drarotro.inch.account.AccountManager
import com.drarotro.inch.base.BaseFragment
import com.kwai.common.android.AppContextHolder
import common.kit.log.api.core.Logger
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import org.koin.core.context.KoinContextHandler
import org.koin.androidx.viewmodel.koin.getViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel

@LayoutId(R.layout.user_center_card_layout)
class UserCenterFragment : BaseFragment() {
    private val mViewBinding by lazy { getBinding<UserCenterCardLayoutBinding>() }

    // Shared with the host activity through the global Koin instance
    private val mUserInfoViewModel by lazy {
        KoinContextHandler.get().getViewModel(requireActivity(), UserInfoViewModel::class, null, null)
    }
    private val mFilterViewModel by lazy {
        KoinContextHandler.get().getViewModel(requireActivity(), FilterViewModel::class, null, null)
    }
    /**
     * Resolved with the fragment-level helper rather than the activity-scoped lookup used above.
     * It is built without locking, so it must only be touched from the main thread.
     */
    private val mMainViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel(MainViewModel::class, null, null)
    }
    /**
     * Holds the last filter whose cover was applied. The selectedFilter observer compares
     * materialId against it so the same filter does not reload the cover and re-tint the
     * background.
     */
    private var currentFilter:FilterModel?=null

    /**
     * Runs the conversion flow. Only when the callback reports success does it refresh user info
     * from the server and redraw the card once the refresh finishes, then reload filters so the
     * filter list follows the new account state.
     */
    private fun openConvertPage(){
        ConvertActivity.start(context as Activity){ success->
            if(success){
                mMainViewModel.refreshUserInfo {
                    updateUserInfo()
                }
                mFilterViewModel.reload()
            }
        }
    }

    /**
     * When logged out, no dialog is built and only a toast is shown.
     */
    private fun showLogoutDialog() {
        if (AccountManager.getInstance().isLogin()) {
            val confirmDialog = ConfirmDialog(requireContext(), R.style.result_dialog)
            confirmDialog.setTitle(resources.getString(R.string.quit_login_txt))
            confirmDialog.setMessage(resources.getString(R.string.quit_login_tip_txt))
            confirmDialog.setButtonListeners(listener = object : ConfirmDialog.ConfirmDialogListener {
                override fun onConfirm(dialog: ConfirmDialog) {
                    // The confirm callback can fire after the fragment is detached, so it returns
                    // before touching resources or the account.
                    if (!isAdded) {
                        return
                    }
                    AccountManager.getInstance().logout()
                    // Filters are reloaded through the host activity's FilterViewModel after
                    // logout. This happens only when the fragment sits in HomeActivity.
                    if(context is HomeActivity){
                        mFilterViewModel.reload()
                    }
                    ToastUtils.showText("退出登录成功")
                }
            })
            confirmDialog.show()
        } else {
            ToastUtils.showText("当前未登陆，无需退出")
        }
    }

    /**
     * The order matters. initViews draws the card first, and setListeners and observeLiveData then
     * attach handlers and observers that all need the binding and viewLifecycleOwner to exist.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initViews()
        setListeners()
        observeLiveData()
    }

    override fun onDestroy() {
        super.onDestroy()
        Logger.d("dev5", "${this::class.java.simpleName} onDestroy")
    }

    /**
     * Clears the observers registered in observeLiveData for this view's lifecycle owner, so a
     * recreated view does not stack duplicate observers on the shared view models.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        removeLiveDataObservers()
    }

    private fun removeLiveDataObservers() {
        mUserInfoViewModel.loginChanged().removeObservers(viewLifecycleOwner)
        mUserInfoViewModel.userInfoUpdated().removeObservers(viewLifecycleOwner)
        mUserInfoViewModel.vipStateUpdated().removeObservers(viewLifecycleOwner)
        mFilterViewModel.filterList.removeObservers(viewLifecycleOwner)
        mFilterViewModel.selectedFilter().removeObservers(viewLifecycleOwner)
    }

    /**
     * Loads the cover as a bitmap through the application context, then samples its colours. A
     * failed load changes nothing, and the previous background stays.
     */
    private fun loadCoverBackground(filterModel: FilterModel){
        val builder = ImageRequest.newBuilder()
        builder.image(Image(filterModel.cover, null))
        builder.listener(object : BitmapLoadListener {
                    override fun onLoadFailed(drawable: Drawable?) {
                    }

                    override fun onBitmapLoaded(bitmap: Bitmap?) {
                        if (BitmapUtils.isValid(bitmap)){
                            // Tint the background with the muted colour of the cover
                            Palette.from(bitmap!!).generate{
                                val mutedColor = it?.mutedSwatch?.rgb?:Color.TRANSPARENT
                                viewBinding.rootLayout.setBackgroundColor(mutedColor)
                            }
                        }
                    }


                })
        ImageLoader.loadWithContext(AppContextHolder.getContext(), builder.build())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    private fun setListeners() {
        viewBinding.apply {

            // Long press copies the device id
            versionText.setOnLongClickListener {
                // The device id is copied as-is to the clipboard and a success toast is shown.
                // Returning true consumes the long press.
                val deviceID = DeviceIDUtil.getDeviceId(context)
                val clip = ClipboardFactory.create(requireContext())
                clip.copy(deviceID)
                ToastUtils.showRes(R.string.copy_suc_txt)
                true
            }

            userInfoButton.setOnClickListener {
                if (AccountManager.getInstance().isLogin()) {
                    // Logged-in users get the profile page in setting_frame. Others are sent to
                    // login with an empty callback, so the card updates only through the
                    // loginChanged observer.
                    SettingBaseFragment.showFragment((context as HomeActivity).supportFragmentManager, R.id.setting_frame, UserInfoFragment::class.java, null)
                } else {
                    LoginActivity.start(context as Activity) {
                    }
                }
            }

            filterManagerButton.setOnClickListener {

                if (!AccountManager.getInstance().isLogin()) {
                    LoginActivity.start(context as Activity) {}
                } else {
                    ReportTracker.reportClick("FILTER_MGT")
                    if (context is HomeActivity) {
                        // The filter manager page opens only for logged-in users, and only inside
                        // HomeActivity. Otherwise the click opens login.
                        SettingBaseFragment.showFragment((context as HomeActivity).supportFragmentManager, R.id.setting_frame, FilterListManagerFragment::class.java)
                    }
                }
            }

            moreButton.setOnClickListener {
                if (context is HomeActivity) {
                    SettingBaseFragment.showFragment((context as HomeActivity).supportFragmentManager, R.id.setting_frame, MorePageFragment::class.java)
                }
            }

            feedbackButton.setOnClickListener {
                ReportTracker.reportClick("FEEDBACK")
                // Builds the feedback address by adding the device id, user id, app version name
                // and OS release as query parameters. The address is then handed to the web view
                // activity as a LaunchModel under the "model" extra.
                val url = "https://h5.feedback.example/feedback?appId=APP_ID&did="+ DeviceIDUtil.getDeviceId(InchApplication.getInstance())+"&user_id="+AccountManager.getInstance().getUserId()+
                        "&appVersion=${SystemUtils.getVersionName(InchApplication.getInstance())}&platVersion=${Build.VERSION.RELEASE}"

                Logger.d("devcg", "url: $url");
                val model = LaunchModel.Builder("$url").build()
                val intent = Intent(context, YodaWebViewActivity::class.java)
                intent.putExtra("model", model)
                context?.startActivity(intent)
            }

            convertButton.setOnClickListener {
                if (!AccountManager.getInstance().isLogin()) {
                    // After login returns, the login state is checked again, so cancelling login
                    // does not open the conversion page. A successful login redraws the card
                    // before continuing.
                    LoginActivity.start(context as Activity) {
                        if(AccountManager.getInstance().isLogin()){
                            updateUserInfo()
                            openConvertPage()
                        }
                    }
                } else {
                    openConvertPage()
                }
            }

            loginOutBtn.setOnClickListener {
                showLogoutDialog()
            }
        }

    }


    private fun observeLiveData() {
        // Any user-state change from the filter view model redraws the card. The three user-info
        // streams below redraw it only when they emit true.
        mFilterViewModel.filterList.observe(viewLifecycleOwner){
            updateUserInfo()
        }
        mUserInfoViewModel.loginChanged().observe(viewLifecycleOwner) {
            if (it == true) {
                updateUserInfo()
            }
        }
        mUserInfoViewModel.userInfoUpdated().observe(viewLifecycleOwner) {
            if (it == true) {
                updateUserInfo()
            }
        }
        mUserInfoViewModel.vipStateUpdated().observe(viewLifecycleOwner) {
            if (it == true) {
                updateUserInfo()
            }
        }
        mFilterViewModel.selectedFilter().observe(viewLifecycleOwner){
            // The cover reloads only when the materialId differs from the last applied one. The
            // first emission always loads because currentFilter starts null.
            if(currentFilter?.materialId==it.materialId){
            }else{
                currentFilter = it
                loadCoverBackground(it)
            }
        }
    }

    /**
     * Redraws every user-dependent view from AccountManager. If isLogin is true but getUser
     * returns null, it returns early and leaves the card as it was.
     */
    private fun updateUserInfo() {
        mViewBinding.apply {
            if (AccountManager.getInstance().isLogin()) {
                val user = AccountManager.getInstance().getUser() ?: return

                val requestBuilder = GlideImageRequest.GlideImageRequestBuilder()
                // An empty or null avatar shows the default placeholder. Otherwise the avatar URL
                // is loaded, and both cases get 44dp rounded corners.
                if (user.avatar.isNullOrEmpty()) {
                    requestBuilder.placeholder(R.drawable.default_img)
                } else {
                    requestBuilder.setImage(Image(user.avatar, null))
                }
                requestBuilder.target(viewBinding.userAvatar)
                requestBuilder.transform(RoundedCornersTransformation(DimenUtils.dpToPx(44f), 0))
                ImageLoader.loadView(viewBinding.userAvatar,requestBuilder.create())

                viewBinding?.userNameTv?.text="${truncateName(user.name)}"
                viewBinding?.loginOutBtn?.visibility = View.VISIBLE

                // VIP users see the member info block with the card number. A non-empty
                // foreverMember value replaces the end date and hides the end and renew labels.
                // Otherwise the end time is shown with the renew link.
                if (AccountManager.getInstance().isVIP()) {
                    viewBinding?.openMemberBtn?.visibility = View.GONE
                    viewBinding?.memberInfo?.visibility = View.VISIBLE
                    viewBinding?.memberCardNum?.text = "${context?.resources?.getString(R.string.card_num_txt)}${user.vipNum}"
                    if (user.foreverMember.isNullOrEmpty()) {
                        viewBinding?.vipEndTime?.text = "${user.vipEndTimeStr} "
                        viewBinding?.endText?.visibility = View.VISIBLE
                        viewBinding?.renewText?.visibility = View.VISIBLE
                    } else {
                        viewBinding?.vipEndTime?.text = "${user.foreverMember} "
                        viewBinding?.endText?.visibility = View.GONE
                        viewBinding?.renewText?.visibility = View.GONE
                    }
                    // The click listener is reassigned on every redraw. It replaces the previous
                    // one rather than adding to it.
                    renewText.setOnClickListener {
                        openBuyVipPage()
                    }
                } else {
                    openMemberBtn.visibility = View.VISIBLE
                    memberInfo.visibility = View.GONE
                    openMemberBtn.setOnClickListener {
                        ReportTracker.reportClick("OPEN_VIP")
                        openBuyVipPage()
                    }
                }
            } else {
                // Logged-out state resets the avatar, shows the login prompt text, and hides the
                // logout button and both membership views.
                userAvatar.setImageResource(R.drawable.default_img)
                userNameTv.text = context?.resources?.getString(R.string.login_now_txt)
                loginOutBtn.visibility = View.GONE
                openMemberBtn.visibility = View.GONE
                memberInfo.visibility = View.GONE
            }
        }
    }

    private fun openBuyVipPage() {
        // Buy-VIP opens only when hosted in HomeActivity. Otherwise the click does nothing.
        if (context is HomeActivity) {
            SettingBaseFragment.showFragment((context as HomeActivity).supportFragmentManager, R.id.setting_frame, BuyVipFragment::class.java)
        }
    }

    // Trims the name and cuts it to nine characters followed by "..."
    fun truncateName(name: String): String {
        val trimmed = name.trim()
        // For example, "  abcdefghijkl " trims to 12 characters and becomes "abcdefghi...". A
        // trimmed name of 9 characters or fewer is returned unchanged.
        if (trimmed.length > 9) {
            return "${trimmed.substring(0, 9)}..."
        }
        return trimmed
    }

    /**
     * Returns the same lazily cast binding as mViewBinding.
     */
    protected val viewBinding: UserCenterCardLayoutBinding
        get() = mViewBinding

    /** Keeps the card's content below the status bar, which the settings frame draws under. */
    private fun setupContentLayout(content: View) {
        val id = resources.getIdentifier("status_bar_height", "dimen", "android")
        val top = if (id > 0) resources.getDimensionPixelSize(id) else 0
        content.setPadding(content.paddingLeft, content.paddingTop + top, content.paddingRight, content.paddingBottom)
    }

    private fun initViews() {
        // The content layout is passed to the base class before the card is drawn for the first
        // time.
        setupContentLayout(mViewBinding.contentLayout)

        updateUserInfo()
        val versionName = SystemUtils.getVersionName(context)
        viewBinding?.apply {
            // Everything from the last dot onward is dropped from the version name, so "1.2.3" has
            // its last dot at index 3 and shows as "INCH V1.2".
            versionText?.text = "INCH V${versionName.substring(0,versionName.lastIndexOf("."))}"
        }
    }
}
