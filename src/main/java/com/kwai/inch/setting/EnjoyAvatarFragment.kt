/*
 * Lets the user replace their avatar by picking a gallery image, cropping it and showing the
 * result in a square image view. Control runs from the pick button through a storage-permission
 * check to a pick request (code 100), then `handlePickResult` reads the file path and starts
 * `PhotoCropActivity` with code 101; `handleCropResult` finally shows the cropped file.
 * `onActivityCreated` must run `setupView` before any result arrives, because it resolves
 * `avatarCallback`, which is told `true` once a cropped image is shown. The current account avatar
 * is loaded first, with a default drawable when it is missing or fails to load.
 */
package com.kwai.inch.setting

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.facebook.common.util.UriUtil
import com.kwai.common.android.BitmapUtils
import com.kwai.common.android.ScreenUtils
import com.kwai.common.util.ObjectStore
import com.kwai.inch.databinding.EnjoyAvatarLayoutBinding
import com.kwai.inch.launch.PermissionRequestFragment
import com.kwai.modules.imageloader.ImageLoader
import com.kwai.modules.imageloader.ImageRequest
import com.kwai.modules.imageloader.listener.ImageLoadListener
import com.kwai.modules.imageloader.model.Image
import com.tbruyelle.rxpermissions2.RxPermissions
import com.drarotro.inch.R
import com.drarotro.inch.account.AccountManager
import log.core.Logger2

class EnjoyAvatarFragment : SettingBaseFragment() {
    /**
     * Set in `createContentView`; every later view access goes through it, so the setup methods
     * rely on the view being created first.
     */
    private var binding: EnjoyAvatarLayoutBinding? = null

    /**
     * Resolved from `ObjectStore` in `setupView`; it stays null when no callback key was
     * passed, and the invoke call is then skipped.
     */
    private var avatarCallback: ((Boolean) -> Unit)? = null

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup): View {
        binding = EnjoyAvatarLayoutBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Order matters: `setupView` fetches the callback and sizes the image before the click
     * listener can start a pick.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupView()
        setupPickClick()
        setupData()
    }

    private fun setupData() {

    }

    /**
     * Results arriving after the fragment is detached are dropped, and any exception thrown while
     * handling a result is swallowed, so it never reaches the host activity.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (!this.isAdded) return
        try {
            // Request 100 is the gallery pick started in `setupPickClick`; a true return ends
            // handling early.
            if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
                if (handlePickResult(data)) return
            }
            // Request 101 is the crop started by `startCrop`.
            if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
                handleCropResult(data)
            }
        } catch (e: Exception) {
            Logger2.log("mika5", "${EnjoyAvatarFragment::class.java.simpleName} onActivityResult error $e")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        Logger2.log("mika5", "${EnjoyAvatarFragment::class.java.simpleName} onDestroy")
    }

    /**
     * Returns true only when the result carries no URI; otherwise it returns false after starting
     * the crop, or when no activity or cursor is available.
     */
    private fun handlePickResult(data: Intent?): Boolean {
        val uri = data?.data ?: return true
        var filePath: String? = null
        val filePathColumn = arrayOf(MediaStore.Images.Media.DATA)
        // Asks the content resolver for the `MediaStore` DATA column, the file path that the crop
        // screen needs.
        val coverUrlCursor = activity?.contentResolver?.query(uri, filePathColumn,null, null, null) ?: return false
        try {
            val columnIndex = coverUrlCursor.getColumnIndex(filePathColumn[0])
            coverUrlCursor.moveToFirst()
            filePath = coverUrlCursor.getString(columnIndex)
            // The URI is not used by `startCrop`; only the path reaches `PhotoCropActivity`.
            startCrop(uri, filePath!!)
        } finally {
            coverUrlCursor.close()
        }
        return false
    }

    private fun handleCropResult(data: Intent?) {
        if (data == null || activity == null) {
            return
        }
        // The crop screen returns the cropped image's location in the intent's action string, not
        // in its data URI.
        val resultUri = Uri.parse(data.action)
        resultUri?.let { uri ->
            val coverUrl = UriUtil.getRealPathFromUri(requireActivity().contentResolver, uri)
            Logger2.log("mika5", "${EnjoyAvatarFragment::class.java.simpleName} handleCrop coverUrl $coverUrl")
            coverUrl?.let { url ->
                if(url.isEmpty()) {
                    return
                }
                // The caller is told of success before the image finishes loading from the
                // resolved file path.
                binding?.let {
                    avatarCallback?.invoke(true)
                    ImageLoader.loadFile(it.avatarIv, url)
                }
            }
        }
    }

    /**
     * The picker intent runs only once the permission check passes; otherwise the check has
     * already queued a permission request.
     */
    private fun setupPickClick() {
        binding?.let {
            it.selectPicButton?.setOnClickListener {
                if (!checkStoragePermission()) return@setOnClickListener
                val photoPickerIntent = Intent(Intent.ACTION_PICK, null)
                photoPickerIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
                startActivityForResult(photoPickerIntent, 100)
            }
        }
    }

    /**
     * When the check reports no grant, any earlier fragment under the "permission" tag is removed
     * before a new `PermissionRequestFragment` is added, so only one sits in the child manager;
     * commits allow state loss because they can run after the state is saved.
     */
    private fun checkStoragePermission(): Boolean {
        val readStorage = Manifest.permission.WRITE_EXTERNAL_STORAGE
        val isPermissionGranted = RxPermissions(this)
            .isGranted(readStorage)
        return isPermissionGranted.also { isGranted ->
            if (!isGranted) {
                val permissionRequstFargmentTag = "permission"
                val bundle = PermissionRequestFragment.buildArguments(PermissionRequestFragment.getStorageRequest())
                val fragment: Fragment? = childFragmentManager.findFragmentByTag(permissionRequstFargmentTag)
                if (fragment != null) {
                    childFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
                }
                childFragmentManager.beginTransaction()
                    .add(PermissionRequestFragment::class.java, bundle, permissionRequstFargmentTag)
                    .commitAllowingStateLoss()
            }
        }
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * The callback key comes from the "ENJOY_AVATAR_CALLBACK" argument and is cast to a
     * Boolean-taking function.
     */
    private fun setupView() {
        arguments?.getString("ENJOY_AVATAR_CALLBACK")?.let {
            avatarCallback = ObjectStore.getInstance().get(it) as ((Boolean) -> Unit)?
        }
        // Width and height both equal the screen width, giving a full-width square, for example
        // 1080 by 1080 on a 1080-pixel-wide screen.
        var imgWidth = ScreenUtils.getScreenWidth()
        binding?.let {
            it.avatarIv.layoutParams.width = imgWidth
            it.avatarIv.layoutParams.height = imgWidth
            // Assigning the edited params back makes the view apply the new size and request a
            // layout.
            it.avatarIv.layoutParams = it.avatarIv.layoutParams
            loadAvatar(AccountManager.getInstance().getAvatar())
        }
    }

    /**
     * Null or empty avatars and failed loads both fall back to `default_img`.
     */
    private fun loadAvatar(avatar: String?) {
        if(binding == null) return
        if(avatar.isNullOrEmpty()) {
            binding!!.avatarIv.setImageResource(R.drawable.default_img)
            return
        }
        val builder = ImageRequest.newBuilder()
        builder.setImage(Image(avatar, null))
        builder.setTargetView(binding!!.avatarIv)
        builder.setLoadListener(object : ImageLoadListener {
            override fun onLoadFailed(drawable: Drawable?) {
                binding!!.avatarIv.setImageResource(R.drawable.default_img)
            }

            override fun onLoadSuccess(bitmap: Bitmap?) {
                // Invalid bitmaps are ignored, which leaves whatever image is already shown.
                if(!BitmapUtils.isValid(bitmap)) return
                binding!!.avatarIv.setImageBitmap(bitmap)
            }
        })
        ImageLoader.loadView(binding!!.avatarIv, builder.build())
    }

    /**
     * Request code 101 routes the crop result back to `handleCropResult`.
     */
    private fun startCrop(uri: Uri, filepath: String) {
        PhotoCropActivity.startCrop(requireActivity(), 101, filepath, PhotoCropActivity.TypeFrom.typeAlt)
    }
}
