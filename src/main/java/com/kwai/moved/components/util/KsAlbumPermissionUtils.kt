package com.kwai.moved.components.util

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.tbruyelle.rxpermissions2.Permission
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.Observable

/** Runtime permission checks and requests for the album. */
object KsAlbumPermissionUtils {
    @JvmStatic
    fun hasPermission(context: Context?, permission: String): Boolean =
        context != null && ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    /** Asks the user for [permission]; emits the answer once. */
    @JvmStatic
    fun requestPermission(fragment: Fragment, permission: String): Observable<Permission> =
        RxPermissions(fragment).requestEach(permission).take(1)
}
