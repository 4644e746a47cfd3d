/*
 * Runs the runtime permission flow for a host screen and reports the result through
 * LaunchCallback: onRelease when every requested permission ends up granted, onLaunch when the
 * flow gives up with some still denied. The request list and a dialog flag arrive in the fragment
 * arguments, built by buildArguments. onActivityCreated starts the flow. A first denial can lead
 * to PermissionDeniedDialog, whose confirm action either re-requests each permission or sends the
 * user to app settings. pendingRequest then makes onResume rerun the request.
 */
package com.kwai.inch.launch

import android.Manifest
import android.content.Context
import android.os.Build
import android.os.Bundle
import com.kwai.common.android.permission.AppPermissionLauncher
import com.kwai.modules.log.AppLogger
import com.tbruyelle.rxpermissions2.RxPermissions
import com.drarotro.inch.base.BaseFragment
import java.io.Serializable

class PermissionRequestFragment : BaseFragment() {
    /**
     * Set when the user is sent to app settings; onResume reruns the whole request once and then
     * clears it.
     */
    private var pendingRequest = false
    /**
     * Becomes true when the denied dialog is first built, so any later denial in this fragment
     * goes straight to onLaunch.
     */
    private var dialogShown = false

    /**
     * Serializable so it can be stored in the arguments Bundle by buildArguments.
     */
    data class PermissionRequest(val permissions: MutableList<PermissionBean>) : Serializable

    /**
     * name is the label shown in the denied dialog; permission is the manifest string passed to
     * the system.
     */
    data class PermissionBean(val name: String, val permission: String) : Serializable

    private var callback: LaunchCallback? = null


    private fun requestRuntimePermissions(needRequestPermission: List<PermissionBean>) {
        // One system prompt for all passed permissions; RxPermissions emits a single Boolean that
        // is true only if all of them were granted.
        val subscription = RxPermissions(this)
            .request(*needRequestPermission.getPermissionArray())
            .subscribe(
                { success ->
                    if (success) {
                        callback?.onRelease()
                    } else {
                        // The dialog is offered at most once, and only if the caller enabled it or
                        // some permission is blocked from prompting; otherwise the host continues
                        // through onLaunch.
                        if (!dialogShown && (shouldShowDeniedDialog() || shouldShowRationale(needRequestPermission))) {
                            showPermissionDeniedDialog(needRequestPermission)
                        } else {
                            callback?.onLaunch()
                        }
                    }
                },
                { it.printStackTrace() }
            )
        compositeDisposable().add(subscription)
    }

    /**
     * Defaults to true with no arguments, but a Bundle without this key yields false from
     * getBoolean.
     */
    private fun shouldShowDeniedDialog(): Boolean =
        arguments?.getBoolean(KEY_SHOW_DENIED_DIALOG) ?: true

    /**
     * True when at least one still-denied permission gets false from
     * shouldShowRequestPermissionRationale, which after a denial means the system will not prompt
     * again.
     */
    private fun shouldShowRationale(list: List<PermissionBean>): Boolean {
        val filter = list.filter {
            !isPermissionGranted(it.permission)
        }
        if (filter.isNullOrEmpty()) {
            return false
        }
        // Rationale checks exist only from API 23; older versions return false here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            var shouldShow = false
            filter.forEach {
                if (!isPermissionGranted(it.permission) &&
                    !requireActivity().shouldShowRequestPermissionRationale(it.permission)
                ) {
                    shouldShow = true
                    // This only ends the current lambda call; the loop continues, but shouldShow
                    // stays true.
                    return@forEach
                }
            }
            return shouldShow
        }
        return false
    }

    /**
     * Null when there are no arguments or they hold no PermissionRequest; the flow then does
     * nothing and no callback fires.
     */
    private fun getPermissionRequest(): PermissionRequest? =
        arguments?.getSerializable(KEY_REQUEST_PERMISSIONS) as? PermissionRequest

    /**
     * Called from onActivityCreated and onResume, and it re-filters on each call, so permissions
     * granted meanwhile, e.g. in settings, are not asked again; if none remain, onRelease fires
     * without a prompt.
     */
    private fun PermissionRequest.requestPermissions() {
        val needRequestPermission = permissions.filter {
            !isPermissionGranted(it.permission)
        }
        if (needRequestPermission.isNullOrEmpty()) {
            callback?.onRelease()
        } else {
            requestRuntimePermissions(needRequestPermission)
        }
    }

    private fun isPermissionGranted(permission: String) = RxPermissions(this).isGranted(permission)


    private fun showPermissionDeniedDialog(needRequestPermission: List<PermissionBean>) {
        // Recomputed when the dialog is built, so only permissions still denied are named and
        // re-requested.
        val unGrantedPermissions =
            needRequestPermission.filter {
                !RxPermissions(this).isGranted(
                    it.permission
                )
            }.toMutableList()
        val descText =
            unGrantedPermissions.getNameArray().joinToString(separator = "和")
        val dialog = PermissionDeniedDialog.show(requireContext(), descText)
        // Fixed here; completion below is reached when requestEach has reported this many results.
        val permissionSize = unGrantedPermissions.size
        var shouldShowRequestPermissionRationale = false
        val handledPermissions = arrayListOf<String>()
        // Nothing is requested until the dialog's confirm callback runs this.
        val requestEach: () -> Unit = {
            RxPermissions(this)
                .shouldShowRequestPermissionRationale(
                    requireActivity(), *unGrantedPermissions.getPermissionArray()
                )
                .subscribe {
                    AppLogger.log("shouldShowRequestPermissionRationale= $it")
                    // With false, the system prompt would not appear, so app settings are opened
                    // and onResume retries on return.
                    if (!it) {
                        AppPermissionLauncher.openPermissionSettings(requireActivity())       //打开APP权限设置
                        pendingRequest = true
                    } else {
                        RxPermissions(this)
                            .requestEach(*unGrantedPermissions.getPermissionArray())
                            .subscribe({ permission ->
                                handledPermissions.add(permission.name)
                                // Granted permissions are removed, leaving only those still
                                // denied.
                                if (permission.granted) {
                                    val iterator = unGrantedPermissions.listIterator()
                                    while (iterator.hasNext()) {
                                        if (iterator.next().permission == permission.name) {
                                            iterator.remove()
                                        }
                                    }
                                } else if (!shouldShowRequestPermissionRationale) {
                                    shouldShowRequestPermissionRationale =
                                        permission.shouldShowRequestPermissionRationale
                                }
                                // Example: two denied permissions give permissionSize 2; after the
                                // second result, camera granted and storage denied leaves one
                                // entry, so onLaunch runs; both granted gives onRelease.
                                if (handledPermissions.size == permissionSize) {
                                    if (unGrantedPermissions.isEmpty()) {
                                        callback?.onRelease()
                                    } else {
                                        callback?.onLaunch()
                                    }
                                }
                            }, { error -> error.printStackTrace() })
                    }
                }
        }
        dialog.confirmCallback = requestEach
        dialogShown = true
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Starts the flow only once the host activity exists, because the requests and dialog use
        // requireActivity.
        getPermissionRequest()?.requestPermissions()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity is tried first, then the parent fragment; if neither implements
        // LaunchCallback, callback stays null and results are dropped.
        if (context is LaunchCallback) {
            this.callback = context
        }
        if (this.callback == null) {
            this.callback =
                (parentFragment as? LaunchCallback)
        }
    }

    override fun onResume() {
        super.onResume()
        if (pendingRequest) {
            getPermissionRequest()?.requestPermissions()
        }
        pendingRequest = false
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        private fun List<PermissionBean>.getPermissionArray(): Array<String> =
            map {
                it.permission
            }.toTypedArray()

        private fun List<PermissionBean>.getNameArray(): Array<String> =
            map {
                it.name
            }.toTypedArray()

        fun getCameraRequest() = PermissionRequest(
            mutableListOf(
                PermissionBean(
                    "相机权限",
                    Manifest.permission.CAMERA
                )
            )
        )


        fun getStorageRequest() = PermissionRequest(
            mutableListOf(
                PermissionBean(
                    "相册权限", Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            )
        )

        /**
         * Writes into a passed Bundle so the caller's other arguments are kept, otherwise into a
         * new one.
         */
        fun buildArguments(
            permissionRequest: PermissionRequest,
            args: Bundle? = null,
            showDeniedDialog: Boolean = true
        ) =
            (args ?: Bundle()).apply {
                putSerializable(KEY_REQUEST_PERMISSIONS, permissionRequest)
                putBoolean(KEY_SHOW_DENIED_DIALOG, showDeniedDialog)
            }

        private const val KEY_REQUEST_PERMISSIONS = "request_permissions"
        private const val KEY_SHOW_DENIED_DIALOG = "show_denied_dialog"
    }
}
