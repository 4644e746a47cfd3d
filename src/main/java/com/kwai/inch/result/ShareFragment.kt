/*
 * Shows a share panel for one image file. The companion `show` adds the fragment under its class
 * simple name, passing the file path and an optional dismiss callback that is kept in
 * `ObjectStore` under an id. `onActivityCreated` reads those arguments, builds a row of share
 * buttons and wires the back and outside-tap handlers. Clicks are dispatched by view id to WeChat
 * chat or timeline, Weibo, or the system share sheet. Back handling removes the fragment found by
 * that same tag and then runs the dismiss callback.
 */
package com.kwai.inch.result

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.IdRes
import androidx.fragment.app.FragmentManager
import log.core.Logger2
import com.caltetix.android.components.sharebase.model.MediaInfo
import com.caltetix.android.components.sharebase.model.ShareInfo
import com.caltetix.android.components.sharebase.model.SharePlatform
import com.caltetix.android.components.sharesina.WBProxy
import com.kwai.common.android.BitmapUtils
import com.kwai.common.android.AppConfigUtils
import com.kwai.common.android.view.toast.ToastUtils
import com.kwai.common.util.ObjectStore
import com.kwai.inch.InchApplication
import com.kwai.inch.databinding.FrgShareItemLayoutBinding
import com.kwai.inch.databinding.FrgShareLayoutBinding
import com.kwai.inch.report.BusinessReportHelper
import com.kwai.inch.share.ShareItem
import com.kwai.inch.share.ShareItemHolder
import com.kwai.inch.utils.share.ShareUtils
import com.kwai.modules.middleware.annotation.LayoutID as Layout
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.drarotro.inch.R
import com.drarotro.inch.base.BaseFragment
import java.io.File

/**
 * 分享
 */
@Layout(R.layout.frg_share_layout)
class ShareFragment : BaseFragment(), View.OnClickListener {

    /**
     * Loaded from the "path" argument in `onActivityCreated`; the WeChat branch returns early when
     * it is null or empty or the file does not exist.
     */
    private var filePath: String? = null
    private val shareItems: ArrayList<ShareItem> = ShareItemHolder.getShareItems()
    private val mBinding: FrgShareLayoutBinding by lazy { getBinding<FrgShareLayoutBinding>() }
    /**
     * Looked up from `ObjectStore` with the id that `show` stored, then run from
     * `onHandleBackPress` every time the panel is dismissed.
     */
    private var dismissCallback: (() -> Unit)? = null
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        filePath = arguments?.getString("path", "")
        setBackPressEnabled(true)
        setupShareItems()
        setupBackButton()
    }

    private fun setupBackButton() {
        mBinding.editLeftButton.setOnClickListener {
            activity?.onBackPressed()
        }
    }

    /**
     * Puts a weight-1 spacer before each item and one after the last, so N items get N+1 spacers
     * that share the leftover width; for example, 4 items get 5 equal gaps.
     */
    private fun setupShareItems() {
        context ?: return
        val callbackId: String? = arguments?.getString("share_dismiss_callback")
        if (callbackId != null) {
            dismissCallback =
                ObjectStore.getInstance().get(callbackId) as (() -> Unit)?
        }
        val inflater = LayoutInflater.from(context)
        for (index in 0 until shareItems.size) {
            val shareItem = shareItems[index]
            val placeHolder = View(context)
            val lp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            lp.weight = 1f
            mBinding.shareContainer.addView(placeHolder, lp)

            val itemBinding = FrgShareItemLayoutBinding.inflate(inflater, mBinding.shareContainer, false)
            itemBinding.icon.setImageResource(shareItem.getIconRes())
            itemBinding.name.text = shareItem.getName()
            // Each item takes its share item's view id, which is what `onClick` switches on to
            // choose a platform.
            itemBinding.root.id = shareItem.getViewId()
            mBinding.shareContainer.addView(itemBinding.root)
            itemBinding.root.setOnClickListener(this)
        }
        val placeHolder = View(context)
        val lp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        lp.weight = 1f
        mBinding.shareContainer.addView(placeHolder, lp)

        // Consume clicks on the content so they do not reach the root's dismiss handler
        mBinding.contentLayout.setOnClickListener { }
        // Tapping outside the content goes through the same back path, which removes the panel and
        // runs the callback.
        mBinding.root.setOnClickListener {
            activity?.onBackPressed()
        }
    }

    /**
     * Finds the fragment by the tag that `show` uses and removes it with the exit animation.
     * `commitAllowingStateLoss` lets this happen after state is saved. It always returns true, so
     * the back press is consumed.
     */
    override fun onBackPressed(intercept: Boolean): Boolean {
        parentFragmentManager?.findFragmentByTag(ShareFragment::class.java.simpleName)?.let {
            parentFragmentManager
                ?.beginTransaction()
                ?.setCustomAnimations(R.anim.album_out, R.anim.album_out, R.anim.album_out, R.anim.album_out)
                ?.remove(it)
                ?.commitAllowingStateLoss()
        }
        dismissCallback?.invoke()
        return true
    }

    override fun onClick(v: View?) {
        // Ignores clicks after the fragment is detached, since the share calls below need a
        // context.
        if (!isAdded || context == null || v == null) return
        when (v.id) {
            R.id.moment, R.id.wechat -> {
                val app = SharePlatform
                if (!app.isInstalled(app.wechat(), context)) {
                    ToastUtils.show(R.string.wx_not_install)
                    return
                }
                // A missing path or file ends the click with no toast or report.
                if (filePath.isNullOrEmpty()) {
                    return
                }
                if (!File(filePath).exists()) {
                    return
                }
                // The same check covers both WeChat targets; only the reported label and the scene
                // constant differ.
                if (v.id == R.id.moment) {
                    BusinessReportHelper.getInstance().reportFilterHomeAction("wechat_timeline", "SHARE")
                    shareImageToWeChat(SendMessageToWX.Req.WXSceneTimeline)
                } else {
                    BusinessReportHelper.getInstance().reportFilterHomeAction("wechat_message", "SHARE")
                    shareImageToWeChat(SendMessageToWX.Req.WXSceneSession)
                }
            }
            R.id.more -> {
                BusinessReportHelper.getInstance().reportFilterHomeAction("more", "SHARE")
                Logger2.debug("dana", "mBinding.photoShare.")
                val shareInfo = ShareUtils.ShareInfo()
                shareInfo.type = ShareUtils.ShareInfo.Type.PIC
                shareInfo.path = filePath
                context?.let { ShareUtils.share(it, shareInfo) }
            }
            R.id.weibo -> {
                val app = SharePlatform
                if (!app.isInstalled(app.weibo(), context)) {
                    ToastUtils.show(R.string.not_install_weibo)
                    return
                }
                BusinessReportHelper.getInstance().reportFilterHomeAction("weibo", "SHARE")
                // Weibo gets the path as picture-type media info with an empty text field.
                val info = MediaInfo(filePath!!, "", ShareInfo.Type.PIC)
                WBProxy.launch(info, requireContext())
            }
        }
    }

    /**
     * Pairs with enabling the back handler in `onActivityCreated`, so back presses stop reaching
     * this fragment once its view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        setBackPressEnabled(false)
    }

    private fun shareImageToWeChat(scene: Int) {
        // Decodes the image within 1080x1080 for the message body; when decoding returns null,
        // nothing is sent.
        val bitmap = BitmapUtils.decodeScaledBitmap(filePath, 1080, 1080, true)
        if (bitmap != null) {
            val imgObj = WXImageObject(bitmap)
            // The bitmap is recycled after the image object is built from it, so the full-size
            // pixels are not held while the thumbnail is decoded.
            bitmap.recycle()
            // The thumbnail is decoded again from the file at 100x150 and sent as bytes in
            // `thumbData`.
            val thumb = BitmapUtils.decodeScaledBitmap(filePath, 100, 150, true)!!
            //设置缩略图
            val thumbData: ByteArray? = java.io.ByteArrayOutputStream().also { thumb.compress(android.graphics.Bitmap.CompressFormat.JPEG, 85, it); thumb.recycle() }.toByteArray()
            val msg = WXMediaMessage()
            msg.thumbData = thumbData
            msg.mediaObject = imgObj
            //构造一个Req
            //transaction字段用于唯一标识一个请求
            val req = SendMessageToWX.Req()
            // The millisecond timestamp makes each request's transaction id differ from the
            // previous one.
            req.transaction = "img${System.currentTimeMillis()}"
            req.message = msg
            req.scene = scene //设置发送到朋友圈还是聊天界面。WXSceneSession=聊天界面。WXSceneTimeline=朋友圈
            wxApi.sendReq(req)
        }
    }

    companion object {
        /**
         * Created once per process when the companion first loads, using the app context and the
         * `WECHAT_APPKEY` value from config.
         */
        private var wxApi = WXAPIFactory.createWXAPI(InchApplication.getInstance().applicationContext, AppConfigUtils.getValue(InchApplication.getInstance().applicationContext, "WECHAT_APPKEY"), true)


        /**
         * Adds the panel to `containerId` with the enter animation, passing "path" and, when a
         * callback is given, its registry id under "share_dismiss_callback". It does nothing if a
         * fragment tagged with the class simple name is already present, so repeated calls show
         * only one panel.
         */
        fun show(fragmentManager: FragmentManager, @IdRes containerId: Int,
                 path: String,
                 callback: (() -> Unit)?
        ) {
            val args = Bundle()
            callback?.let {
                val callbackId = ObjectStore.getInstance().put(callback)
                args.putString("share_dismiss_callback", callbackId)
            }
            args.putString("path", path)
            if (fragmentManager.findFragmentByTag(ShareFragment::class.simpleName) != null) {
                return
            }
            fragmentManager
                .beginTransaction()
                ?.setCustomAnimations(R.anim.album_in, R.anim.album_in, R.anim.album_in, R.anim.album_in)
                ?.add(containerId, ShareFragment::class.java, args, ShareFragment::class.simpleName)
                ?.commitAllowingStateLoss()
        }

    }
}
