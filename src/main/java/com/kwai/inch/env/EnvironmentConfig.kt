package com.kwai.inch.env

import com.drarotro.inch.ApiType
import com.kwai.inch.api.ServerEndpoint

/** The server environment the app talks to, as picked by the host setting ServerEndpoint reads. */
object EnvironmentConfig {
    fun getEnvironment(): ApiType = ServerEndpoint.instance.getApiType()
}
