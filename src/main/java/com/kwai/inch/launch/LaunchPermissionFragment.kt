/*
 * Runs the launch-time runtime permission flow with RxPermissions and reports the result to the
 * host through LaunchCallback: onRelease or onLaunch. onActivityCreated chooses between
 * checkPermission and requestSuggestOnly based on two fragment arguments. On the first ever
 * request, checkPermission asks for missing permissions one by one; on later requests it asks for
 * them in a batch. When required permissions are still missing, PermissionDeniedDialog is shown
 * once. Its confirm action either asks again or opens system settings and sets pendingRecheck so
 * that onResume repeats the check. Every subscription is added to compositeDisposable from
 * BaseFragment.
 */
package com.kwai.inch.launch

import android.Manifest.permission.CAMERA
import android.Manifest.permission.READ_PHONE_STATE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.content.Context
import android.os.Bundle
import com.kwai.common.android.permission.AppPermissionLauncher
import com.kwai.inch.config.SharePreferenceUtils
import com.kwai.modules.log.AppLogger
import com.tbruyelle.rxpermissions2.RxPermissions
import com.drarotro.inch.base.BaseFragment
import io.reactivex.functions.Consumer
import java.util.ArrayList

class LaunchPermissionFragment : BaseFragment() {
    /**
     * name is the label joined into the denied dialog's text; permission is the Android permission
     * string given to RxPermissions.
     */
    data class PermissionWrapper(val name: String, val permission: String)

    /**
     * Set only when the host context implements LaunchCallback; each outcome call is null-safe, so
     * with any other host the flow ends without a callback.
     */
    private var listener: LaunchCallback? = null
    /**
     * Set when the user is sent to system settings so that the next onResume reruns the check
     * once.
     */
    private var pendingRecheck: Boolean = false
    /**
     * Keeps the denied dialog to at most one showing per fragment instance; denials after that end
     * in onLaunch.
     */
    private var deniedDialogShown: Boolean = false


    /**
     * With checkAll false, only required permissions are checked, and if all are granted it
     * recurses once with true to cover suggested ones. Example: camera and storage granted, phone
     * state missing, checkAll false gives an empty filter, then checkPermission(true) filters to
     * [phone state] and requests it. The true branch never recurses, so the depth is at most one.
     */
    private fun checkPermission(checkAll: Boolean) {
        val permission =
            if (checkAll) requiredPermissions + suggestPermissions else requiredPermissions
        val filterPermissions = permission.filter { !RxPermissions(this).isGranted(it.permission) }

        AppLogger.getLogger("ray211").debug("checkPermission  1")
        if (filterPermissions.isNullOrEmpty()) {
            AppLogger.getLogger("ray211").debug("checkPermission  2")
            if (checkAll) {
                AppLogger.getLogger("ray211").debug("checkPermission  3")
                listener?.onRelease()
            } else {
                AppLogger.getLogger("ray211").debug("checkPermission  4")
                checkPermission(true)
            }
        } else {
            AppLogger.getLogger("ray211").debug("checkPermission  5")
            // The stored flag separates the first request from later ones. It is written right
            // after the sequential request is subscribed, before any result arrives.
            if (SharePreferenceUtils.isPermissionRequested()) {
                AppLogger.getLogger("ray211").debug("checkPermission  6")
                batchRequestPermission(filterPermissions)
            } else {
                AppLogger.getLogger("ray211").debug("checkPermission  7")
                requestPermissionsSequentially(filterPermissions)
                SharePreferenceUtils.setPermissionRequested(true)
            }
        }
    }


    /**
     * Recomputes which required permissions are still denied at display time; suggested
     * permissions never appear in this dialog.
     */
    private fun showPermissionDeniedDialog() {
        AppLogger.getLogger("ray211").debug("showPermissionDeniedDialog ")
        val deniedPermission = requiredPermissions.filter { !RxPermissions(this).isGranted(it.permission) }
        val deniedPermissionList = deniedPermission.toMutableList()
        // Labels are joined with the literal separator, so two denied entries become one string
        // with the separator between them.
        val deniedNames = deniedPermissionList.toNameArray().joinToString("和")

        val dialogFragment = PermissionDeniedDialog.show(requireContext(), deniedNames)
        // Captured before any removal, because granted entries are removed from
        // deniedPermissionList below while the completion check must compare against the original
        // count.
        val listSize = deniedPermissionList.size
        val collector = ArrayList<String>()
        var shouldShowRequestPermissionRationale = false
        // Runs only when the user confirms; deniedDialogShown is set right after the dialog is
        // shown, whatever the user chooses.
        dialogFragment.confirmCallback = {
            compositeDisposable().add(RxPermissions(this).shouldShowRequestPermissionRationale(
                requireActivity(),
                *deniedPermissionList.toPermissionArray()
            )
                .subscribe({
                    AppLogger.debug("shouldShowRequestPermissionRationale= $it")
                    // A false value sends the user to the settings screen instead of asking again.
                    // pendingRecheck then makes onResume rerun checkPermission after the user
                    // returns.
                    if (!it) {
                        AppPermissionLauncher.openPermissionSettings(requireActivity())
                        pendingRecheck = true
                    } else {
                        compositeDisposable().add(RxPermissions(this)
                            .requestEach(*deniedPermissionList.toPermissionArray())
                            .subscribe({
                                // requestEach emits one result per permission, and collector
                                // counts them to detect the last one.
                                collector.add(it.name)
                                if (it.granted) {
                                    // Removes the granted entry so that the list keeps only
                                    // permissions that are still denied.
                                    deniedPermissionList.run {
                                        var iterator = iterator()
                                        while (iterator.hasNext()) {
                                            val next = iterator.next()
                                            if (next.permission == it.name) {
                                                iterator.remove()
                                            }
                                        }
                                    }
                                } else {
                                    if (!shouldShowRequestPermissionRationale) {
                                        shouldShowRequestPermissionRationale = it.shouldShowRequestPermissionRationale
                                    }
                                }
                                // After the last result, onRelease fires if nothing remains
                                // denied, and onLaunch fires otherwise. Example: camera and
                                // storage denied, the user grants only camera, storage remains, so
                                // onLaunch fires.
                                if (collector.size == listSize) {
                                    if (deniedPermissionList.isEmpty()) {
                                        listener?.onRelease()
                                    } else {
                                        listener?.onLaunch()
                                    }
                                }

                            }, RequestErrorPrinter))
                    }

                }))
        }
        deniedDialogShown = true
    }

    /**
     * request emits a single Boolean, which is true only when every listed permission is granted.
     */
    private fun batchRequestPermission(permissions: List<PermissionWrapper>) {
        compositeDisposable().add(
            RxPermissions(this).request(*permissions.toPermissionArray())
                .subscribe({
                    AppLogger.getLogger("ray211").debug("batchRequestPermission  8")
                    // On denial the checks run in this order: single-suggest mode gives onLaunch;
                    // all required granted (only suggested denied) gives onRelease; dialog not yet
                    // shown opens it; otherwise onLaunch.
                    if (!it) {
                        if (isSingleRequestSuggest()) {
                            listener?.onLaunch()
                        } else if (hasRequiredPermissions()) {
                            listener?.onRelease()
                        } else if (!deniedDialogShown) {
                            showPermissionDeniedDialog()
                        } else {
                            listener?.onLaunch()
                        }
                    } else {
                        listener?.onRelease()
                    }

                }, ErrorLogger)
        )
    }

    /**
     * Waits until one result per permission has arrived, then decides from the current granted
     * state of the required permissions rather than from the individual results.
     */
    private fun requestPermissionsSequentially(permissions: List<PermissionWrapper>) {
        val collector = ArrayList<String>()
        val listSize = permissions.size
        compositeDisposable().add(
            RxPermissions(this).requestEach(*permissions.toPermissionArray())
                .subscribe({
                    collector.add(it.name)
                    AppLogger.getLogger("ray211").debug("checkPermission  8")
                    if (collector.size == listSize) {
                        if (hasRequiredPermissions()) {
                            AppLogger.getLogger("ray211").debug("checkPermission  9")
                            // Required permissions are settled, so the flow moves on to the
                            // suggested ones.
                            requestSuggestOnly()
                        } else {
                            AppLogger.getLogger("ray211").debug("checkPermission  10")
                            if (!deniedDialogShown) {
                                AppLogger.getLogger("ray211").debug("checkPermission  11")
                                showPermissionDeniedDialog()
                            } else {
                                AppLogger.getLogger("ray211").debug("checkPermission  12")
                                listener?.onLaunch()
                            }

                        }
                    }
                }, ErrorPrinter)
        )
    }

    /**
     * When suggestion is enabled outside single mode, checkPermission(true) already included the
     * suggested permissions, so the flow releases directly. Otherwise any suggested permissions
     * still missing are requested in a batch, and if none are missing the flow releases without a
     * request.
     */
    private fun requestSuggestOnly() {
        val requestSuggestEnabled = isRequestSuggestEnabled()
        val singleRequest = isSingleRequestSuggest()
        if (requestSuggestEnabled && !singleRequest) {
            listener?.onRelease()
        } else {
            val filterPermissions = suggestPermissions.filter { !RxPermissions(this).isGranted(it.permission) }
            if (filterPermissions.isNotEmpty()) {
                batchRequestPermission(filterPermissions)
            } else {
                listener?.onRelease()
            }
        }
    }

    private object RequestErrorPrinter : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            t.printStackTrace()
        }
    }


    /**
     * Logs the throwable before printing it; used only by batchRequestPermission.
     */
    private object ErrorLogger : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            AppLogger.getLogger("ray211").debug("batchRequestPermission  8111 " + t)
            t.printStackTrace()
        }
    }

    /**
     * Builds a new RxPermissions per entry and returns true only when both required permissions
     * are granted.
     */
    private fun hasRequiredPermissions(): Boolean {
        return requiredPermissions.all {
            RxPermissions(this).isGranted(it.permission)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        AppLogger.getLogger("ray211").debug("onPrivacyAgreed 1")
        // Single-suggest mode skips the required permissions entirely and goes straight to the
        // suggested ones.
        if (!isSingleRequestSuggest()) {
            AppLogger.getLogger("ray211").debug("onPrivacyAgreed 2")
            checkPermission(isRequestSuggestEnabled())
            isRequestSuggestEnabled()
        } else {
            AppLogger.getLogger("ray211").debug("onPrivacyAgreed 3")
            requestSuggestOnly()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is LaunchCallback) {
            listener = context
        }
    }

    private object ErrorPrinter : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            t.printStackTrace()
        }
    }

    companion object {
        /**
         * The labels are literal display strings used only in the denied dialog text.
         */
        private val requiredPermissions = arrayOf<PermissionWrapper>(
            PermissionWrapper("相机权限", CAMERA),
            PermissionWrapper("相册权限", WRITE_EXTERNAL_STORAGE),

            )
        private val suggestPermissions = arrayOf<PermissionWrapper>(
            PermissionWrapper("设备权限", READ_PHONE_STATE)
        )

        /**
         * Returns the companion's array itself, not a copy.
         */
        fun getSuggestPermissions(): Array<PermissionWrapper> {
            return suggestPermissions
        }

        /** Required and suggested permissions: what the launcher checks before showing this fragment. */
        fun getNormal(): Array<PermissionWrapper> = requiredPermissions + suggestPermissions
    }

    /**
     * Absent arguments or an absent key both yield false, as in the function below.
     */
    private fun isRequestSuggestEnabled(): Boolean {
        return arguments?.getBoolean("enable_request_suggest_permission", false) ?: false
    }

    private fun isSingleRequestSuggest(): Boolean {
        return arguments?.getBoolean("single_request_suggest_permission", false) ?: false
    }

    private fun List<PermissionWrapper>.toPermissionArray(): Array<String> {
        return map { it.permission }.toTypedArray()
    }


    private fun List<PermissionWrapper>.toNameArray(): Array<String> {
        return map { it.name }.toTypedArray()
    }

    /**
     * pendingRecheck is cleared after the check, so only the first resume after the settings
     * screen triggers it.
     */
    override fun onResume() {
        super.onResume()
        if (pendingRecheck) {
            checkPermission(isRequestSuggestEnabled())
        }
        pendingRecheck = false
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
