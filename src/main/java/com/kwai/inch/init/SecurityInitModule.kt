package com.kwai.inch.init

import com.drarotro.inch.init.InitModule
import com.kuaishou.android.security.KSecurity

/**
 * Starts the security SDK, whose OAID the analytics init reads once it reports initialised.
 */
class SecurityInitModule : InitModule() {
    override fun onCreate() {
        KSecurity.init(application)
    }
}
