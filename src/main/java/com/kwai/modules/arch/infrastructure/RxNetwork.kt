/*
 * Registers a broadcast receiver for connectivity changes on the application context and returns a
 * Cancellable that unregisters it. Each connectivity broadcast becomes one NetworkType for the
 * caller's callback: Wi-Fi is checked first, then having no connection, then the mobile generation
 * string.
 */
package com.kwai.modules.arch.infrastructure

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import com.kwai.common.android.NetworkUtils2
import com.kwai.modules.arch.AppContext

object RxNetwork {
    fun doOnNetStatusChanged(block: (NetworkType) -> Unit): Cancellable {
        val intentFilter = IntentFilter()
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        val application = AppContext.getApplication()
        val connectivityReceiver = ConnectivityReceiver(block)
        // Registration errors are swallowed, so a Cancellable is still returned; cancelling it
        // then fails silently too.
        try {
            application.registerReceiver(connectivityReceiver, intentFilter)
        } catch (ignore: Exception) {

        }

        return Cancellable.create {
            try {
                // The application is looked up again when cancelling rather than reusing the one
                // captured at registration.
                AppContext.getApplication().unregisterReceiver(connectivityReceiver)
            } catch (ignore: Exception) {

            }
        }
    }

    internal class ConnectivityReceiver(private val callback: (NetworkType) -> Unit) :
        BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            // The intent is force-unwrapped, so a null intent throws here.
            val action = intent!!.action
            if (action == ConnectivityManager.CONNECTIVITY_ACTION) {
                val level = when {
                    NetworkUtils2.isWifiConnected() -> NetworkType.NETWORK_WIFI
                    else -> null
                }

                // Wi-Fi takes priority over every other check. Each branch returns after a single
                // callback, so the listener gets exactly one value per broadcast.
                if (level != null) {
                    callback.invoke(level)
                    return
                }

                if (!NetworkUtils2.isNetworkConnected()) {
                    callback.invoke(NetworkType.NETWORK_NO)
                    return
                }

                val networkType = NetworkUtils2.getNetworkType2(context)
                // For example, "3g" yields NETWORK_3G, while any unlisted string, including null,
                // falls to NETWORK_UNKNOWN.
                val enum = when (networkType) {
                    "2g" -> NetworkType.NETWORK_2G
                    "3g" -> NetworkType.NETWORK_3G
                    "4g" -> NetworkType.NETWORK_4G
                    // 5G is reported as NETWORK_4G
                    "5g" -> NetworkType.NETWORK_4G
                    else -> NetworkType.NETWORK_UNKNOWN
                }

                callback.invoke(enum)
            }
        }

    }
}
