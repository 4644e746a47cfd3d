/*
 * Adapts the KSCameraKit logger interface to AppLogger, mapping each level method to the matching
 * AppLogger level under the same tag, which is also passed as the first message argument.
 */
package com.kwai.inch.init

import com.kwai.modules.log.AppLogger
import com.kwai.video.kscamerakit.log.KSCameraKitLogger

class CameraKitLogger: KSCameraKitLogger {
    /**
     * The throwable is not passed on, so only the tag and message reach the error log.
     */
    override fun e(tag: String, msg: String?, throwable: Throwable?) {
        AppLogger.withTag(tag).error(tag, msg)
    }

    override fun w(tag: String, msg: String?) {
        AppLogger.withTag(tag).warn(tag, msg)
    }

    override fun v(tag: String, msg: String?) {
        AppLogger.withTag(tag).verbose(tag, msg)
    }

    override fun d(tag: String, msg: String?) {
        AppLogger.withTag(tag).debug(tag, msg)
    }

    override fun i(tag: String, msg: String?) {
        AppLogger.withTag(tag).info(tag, msg)
    }
}
