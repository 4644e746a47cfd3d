/*
 * Shows whether the storage, camera and location permissions are granted, and lets the user act on
 * each from the settings screen. The view binding is created in createContentView, and
 * onActivityCreated then fills the three status lines and attaches the click handlers, both
 * through that binding. A click opens the app settings when the permissions are already held.
 * Otherwise it requests them and, from the result, refreshes the status line through
 * showPermissionStatus, opens settings, or shows a failure toast.
 */
package com.kwai.inch.setting

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.kwai.common.android.ResourceHelper
import com.kwai.common.android.permission.PermissionHelper
import com.kwai.common.android.view.toast.ToastUtils
import com.kwai.inch.databinding.UserPermissionLayoutBinding
import com.tbruyelle.rxpermissions2.Permission
import com.tbruyelle.rxpermissions2.RxPermissions
import com.drarotro.inch.R
import io.reactivex.functions.Consumer

class UserPermissionFragment : SettingBaseFragment() {
    /**
     * Null until createContentView inflates the layout; later code dereferences it with !!, so
     * that inflation must happen first.
     */
    private var binding: UserPermissionLayoutBinding? = null

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup): View {
        binding = UserPermissionLayoutBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Runs after createContentView, so binding is already set when the status text and listeners
     * are bound.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        bindPermissionStatus()
        bindClickListeners()
    }

    private fun bindPermissionStatus() {
        mBinding.titleName.setText(R.string.user_permission_txt)
        binding?.apply {
            // Three separate RxPermissions instances each yield one Boolean, for storage, camera
            // and coarse location. Each Boolean only picks between the granted and not-granted
            // strings below, and nothing is requested here.
            val isPhotoGranted = RxPermissions(this@UserPermissionFragment).isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            val isCameraGranted = RxPermissions(this@UserPermissionFragment).isGranted(Manifest.permission.CAMERA)
            val isPositionGranted = RxPermissions(this@UserPermissionFragment).isGranted(Manifest.permission.ACCESS_COARSE_LOCATION)

            val grantedTxt = resources.getString(R.string.user_granted)
            val notGrantedTxt = resources.getString(R.string.user_not_granted)
            if (isPhotoGranted) {
                binding?.photoStatusTxt?.setText(grantedTxt)
            } else {
                binding?.photoStatusTxt?.setText(notGrantedTxt)
            }
            if (isCameraGranted) {
                binding?.cameraStatusTxt?.setText(grantedTxt)
            } else {
                binding?.cameraStatusTxt?.setText(notGrantedTxt)
            }
            if (isPositionGranted) {
                binding?.positionStatusTxt?.setText(grantedTxt)
            } else {
                binding?.positionStatusTxt?.setText(notGrantedTxt)
            }
        }
    }

    /**
     * Called after a request result to rewrite one status line. It checks the whole permission
     * array through PermissionHelper and reads the strings through ResourceHelper rather than the
     * fragment's resources.
     */
    private fun showPermissionStatus(txtView: TextView, permissions: Array<String>) {
        val hasHold = PermissionHelper.hasPermissions(requireActivity(), permissions)
        val statusTxt: String = if (hasHold) {
            ResourceHelper.getString(R.string.user_granted)
        } else {
            ResourceHelper.getString(R.string.user_not_granted)
        }
        txtView.text = statusTxt
    }

    private fun bindClickListeners() {
        binding?.apply {
            // Location covers both the fine and coarse permissions. If hasPermissions reports them
            // held, the click opens the app settings rather than requesting again.
            positionPermissionRequest?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    if (PermissionHelper.hasPermissions(requireActivity(), arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION))) {
                        PermissionHelper.openSettings(requireActivity())
                    } else {
                        PermissionHelper.requestPermissions(requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                            .subscribe(object : Consumer<Permission> {
                                override fun accept(granted: Permission?) {
                                    // granted is force-unwrapped, so a null result throws. When b
                                    // is true the position line is refreshed; otherwise c decides
                                    // between opening settings and showing the failure toast.
                                    if (granted!!.granted) {
                                        // 获取成功
                                        showPermissionStatus(binding!!.positionStatusTxt, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION))
                                    } else {
                                        // 获取还没有完全获取
                                        if (!granted.shouldShowRequestPermissionRationale) {
                                            // Reached when both b and c are false, sending the
                                            // user to the app settings instead of repeating the
                                            // request.
                                            PermissionHelper.openSettings(requireActivity())
                                        } else {
                                            // 被拒绝
                                            ToastUtils.show(R.string.position_permission_fail)
                                        }
                                    }
                                }
                            })
                    }
                }
            })


            // Same flow as location but for the single storage permission, with its own status
            // line and failure toast.
            photoPermissionRequest?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    if (PermissionHelper.hasPermissions(requireActivity(), arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE))) {
                        PermissionHelper.openSettings(requireActivity())
                    } else {
                        PermissionHelper.requestPermission(requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .subscribe(object : Consumer<Permission> {
                                override fun accept(granted: Permission?) {
                                    if (granted!!.granted) {
                                        // 获取成功
                                        showPermissionStatus(binding!!.photoStatusTxt, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE))
                                    } else {
                                        // 获取还没有完全获取
                                        if (!granted.shouldShowRequestPermissionRationale) {
                                            PermissionHelper.openSettings(requireActivity())
                                        } else {
                                            // 被拒绝
                                            ToastUtils.show(R.string.photo_permission_fail)
                                        }
                                    }
                                }
                            })
                    }
                }
            })

            // Same flow again for the camera permission alone.
            cameraPermissionRequest?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    if (PermissionHelper.hasPermissions(requireActivity(), arrayOf(Manifest.permission.CAMERA))) {
                        // 已经有了该权限
                        PermissionHelper.openSettings(requireActivity())
                    } else {
                        PermissionHelper.requestPermission(requireActivity(), Manifest.permission.CAMERA)
                            .subscribe(object : Consumer<Permission> {
                                override fun accept(granted: Permission?) {
                                    if (granted!!.granted) {
                                        // 获取成功
                                        showPermissionStatus(binding!!.cameraStatusTxt, arrayOf(Manifest.permission.CAMERA))
                                    } else {
                                        // 获取还没有完全获取
                                        if (!granted.shouldShowRequestPermissionRationale) {
                                            // 去设置
                                            PermissionHelper.openSettings(requireActivity())
                                        } else {
                                            // 被拒绝
                                            ToastUtils.show(R.string.camera_permission_fail)
                                        }
                                    }
                                }
                            })
                    }
                }
            })

        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
