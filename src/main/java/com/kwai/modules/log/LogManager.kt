/*
 * Every method hands off to AppLogger, so tags and levels behave exactly as they do there.
 */
package com.kwai.modules.log

/**
 * The same logging as AppLogger, reached as LogManager.tag(..), LogManager.instance.tag(..),
 * LogManager.logger.tag(..) or LogManager.LogHelper.log(..).
 */
class LogManager {
    fun tag(tag: String): Logger = AppLogger.tag(tag)

    companion object {
        @JvmField val instance = LogManager()
        // logger is the same object as instance, not a second LogManager.
        @JvmField val logger = instance

        fun tag(tag: String): Logger = AppLogger.tag(tag)
        fun withTag(tag: String): Logger = AppLogger.tag(tag)
        fun getLogger(): Logger = AppLogger.getLogger()
        // Calls AppLogger.tag rather than AppLogger.getLogger(tag); both end in the same setTag.
        fun getLogger(tag: String): Logger = AppLogger.tag(tag)
        fun log(message: String) = AppLogger.log(message)
        fun e(message: String) = AppLogger.error(message)
        // Unlike e(message), this goes through getLogger().error, with the throwable first and the
        // message after it.
        fun e(message: String, throwable: Throwable) = AppLogger.getLogger().error(throwable, message)
    }

    object LogHelper {
        fun tag(tag: String): Logger = AppLogger.tag(tag)
        fun log(message: String) = AppLogger.log(message)
        fun debug(message: String) = AppLogger.debug(message)
        fun error(message: String) = AppLogger.error(message)
    }
}
