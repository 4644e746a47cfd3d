/*
 * Reads the server base URL from the private "network" preferences, with the online host as
 * default, appends the api/v1/ path, and sorts the result into online, beta or sandbox by its
 * prefix.
 */
package com.kwai.inch.api

import android.content.Context
import android.content.SharedPreferences
import app.globals.AppGlobals
import com.drarotro.inch.ApiType

object ServerEndpoint {
    @JvmField val instance: ServerEndpoint = this
    private val prefs: SharedPreferences get() = AppGlobals.context.getSharedPreferences("network", Context.MODE_PRIVATE)

    fun getApiType(): ApiType {
        val serverHost = getServerHost()
        // Any host matching none of the three prefixes falls back to ONLINE.
        return when {
            serverHost.startsWith("https://api.example/app-server/") -> ApiType.ONLINE
            serverHost.startsWith("https://beta.example/app-server/") -> ApiType.BETA
            serverHost.startsWith("https://sandbox.example/app-server/") -> ApiType.SANDBOX
            else -> ApiType.ONLINE
        }
    }

    fun getServerHost(): String {
        val host = prefs.getString("server_host", "https://api.example/app-server/")
        return if (host!!.endsWith("/")) "${host}api/v1/" else "$host/api/v1/"
    }
}
