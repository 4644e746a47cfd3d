/*
 * Shows the user's account state on a home-screen card and sends taps to login, settings pages, a
 * feedback web page, conversion and logout. onCreateView inflates the layout. onViewCreated then
 * runs initView and setListener, which both work on that layout's views. updateViewStatus reads
 * the shared AccountManager singleton each time it runs, and it runs again after login and logout
 * so the card follows the account. Settings pages open only when the card's context is a
 * HomeActivity, and they go into its R.id.setting_frame container.
 */
package com.kwai.inch.home.cell.card

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import com.kwai.common.android.SystemUtils
import com.kwai.common.android.view.toast.ToastUtils
import com.kwai.inch.InchApplication
import com.kwai.inch.home.HomeActivity
import com.kwai.inch.home.cell.AnimCellCard
import com.kwai.inch.login.LoginActivity
import com.kwai.inch.pay.ConvertActivity
import com.kwai.inch.setting.BuyVipFragment
import com.kwai.inch.setting.FilterListManagerFragment
import com.kwai.inch.setting.MorePageFragment
import com.kwai.inch.setting.SettingBaseFragment
import com.kwai.middleware.azeroth.utils.DeviceIDUtil
import com.kwai.yoda.model.LaunchModel
import com.kwai.yoda.v2.YodaWebViewActivity
import com.drarotro.inch.R
import com.drarotro.inch.account.AccountManager
import log.core.Logger2
import kotlinx.android.synthetic.main.user_center_card_layout.view.*

class UserCenterCard(context: Context) : AnimCellCard(context) {

    companion object{
        const val USER_CENTER = "UserCenter"
    }

    private fun initView()
    {
        updateViewStatus()

        // The version name gets the fixed prefix "INCH V", so version 2.1.0 shows as "INCH
        // V2.1.0".
        version_txt.text = "INCH V" + SystemUtils.getVersionName(context)
    }

    // Shared by the renew and open-member buttons. It does nothing when the context is not a
    // HomeActivity.
    private fun openBuyMemberPage()
    {
        if (context is HomeActivity)
        {
            SettingBaseFragment.showFragment(
                (context as HomeActivity).supportFragmentManager,
                R.id.setting_frame,
                BuyVipFragment::class.java
            )
        }
    }

    private fun setListener(view: View)
    {
        user_info_btn.setOnClickListener(){
            // When the user is already logged in, this tap does nothing. After login, the callback
            // refreshes the card.
            if (!AccountManager.getInstance().isLogin()) {
                LoginActivity.launch(context as Activity ) {
                    updateViewStatus()
                }
            }
        }

        filter_manager_btn.setOnClickListener(){
            if (context is HomeActivity)
            {
                SettingBaseFragment.showFragment(
                    (context as HomeActivity).supportFragmentManager,
                    R.id.setting_frame,
                    FilterListManagerFragment::class.java
                )
            }
        }

        more_btn.setOnClickListener(){
            if (context is HomeActivity)
            {
                SettingBaseFragment.showFragment(
                    (context as HomeActivity).supportFragmentManager,
                    R.id.setting_frame,
                    MorePageFragment::class.java
                )
            }
        }

        // Opens the feedback web page with device, user and version info
        feedback_btn.setOnClickListener(){
            // The query string joins the device ID, the user ID, the app version name and the
            // Android release string.
            val urlString = "https://h5.feedback.example/feedback?appId=YOUR_APP_ID&did=" +
                    DeviceIDUtil.getDeviceId(InchApplication.o.a()) + "&user_id=" + AccountManager.getInstance()
                .getUserId() + "&appVersion=" + SystemUtils.getVersionName(InchApplication.o.a()) +
                    "&platVersion=" + Build.VERSION.RELEASE
            Logger2.log( "jdoe", "url: $urlString")
            val model = LaunchModel.Builder(urlString)
                .build()
            val intent = Intent(
                context,
                YodaWebViewActivity::class.java
            )
            // The built LaunchModel goes to YodaWebViewActivity under the extra key "model".
            intent.putExtra("model", model)
            context.startActivity(intent)
        }

        convert_btn.setOnClickListener(){
            if (!AccountManager.getInstance().isLogin()) {
                LoginActivity.launch(context as Activity) {
                    // The callback checks login again, so the card refreshes and ConvertActivity
                    // opens only when login actually succeeded.
                    if (AccountManager.getInstance().isLogin()){
                        updateViewStatus()
                        ConvertActivity.launch(context as Activity) {

                        }
                    }
                }
            }else
            {
                // A user who is already logged in goes straight to ConvertActivity.
                ConvertActivity.launch(context as Activity) {

                }
            }

        }

        login_out_btn.setOnClickListener(){
            if (AccountManager.getInstance().isLogin()) {
                // After logout, the HomeActivity filter view model reloads and the card is redrawn
                // as logged out.
                AccountManager.getInstance().logout()
                if (context is HomeActivity)
                    (context as HomeActivity).getFilterViewModel().reload()
                updateViewStatus()
                ToastUtils.show("退出登录成功")
            }
            else{
                // Logging out while not logged in changes nothing and only shows a toast.
                ToastUtils.show("当前未登陆，无需退出")
            }
        }
    }

    // Picks one of three states. Logged out shows the login prompt and hides logout, open-member
    // and member info. Logged in without VIP shows the open-member button. VIP shows member info
    // instead.
    fun updateViewStatus()
    {
        if (AccountManager.getInstance().isLogin())
        {
            // A logged-in state with a null user returns early and leaves every view as it was.
            val user = AccountManager.getInstance().user ?: return
            user_name_tv.text = "${user.name}"
            login_out_btn.visibility = View.VISIBLE

            if (AccountManager.getInstance().isVIP())
            {
                open_member_btn.visibility = View.GONE
                member_info.visibility = View.VISIBLE
                // The label is the card_num_txt resource text followed directly by vipNum, with no
                // separator added.
                member_card_num.text = context.resources.getString(R.string.card_num_txt) +  user.vipNum
                vip_end_time.text = "${user.vipEndTimeStr} "
                // Each refresh sets this listener again, which replaces the earlier one instead of
                // stacking.
                renew_btn.setOnClickListener()
                {
                    openBuyMemberPage()
                }
            }else
            {
                open_member_btn.visibility = View.VISIBLE
                member_info.visibility = View.GONE
                open_member_btn.setOnClickListener()
                {
                    openBuyMemberPage()
                }
            }
        }else
        {
            user_name_tv.text = context.resources.getString(R.string.login_now_txt)
            login_out_btn.visibility = View.GONE
            open_member_btn.visibility = View.GONE
            member_info.visibility = View.GONE
        }
    }

    override fun transformPage(page: View, position: Float) {
        super.transformPage(page, position)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    override fun onViewCreated(view: View) {
        initView()
        setListener(view)
    }

    override fun onCreateView(inflater: LayoutInflater): View {
        // Passing false for attachToRoot means the inflated view is not added to this card here.
        // The card is used only as the parent for layout params.
        return mInflater.inflate(R.layout.user_center_card_layout, this, false)
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
