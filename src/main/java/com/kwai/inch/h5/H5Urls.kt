package com.kwai.inch.h5

/** Addresses of the app's own web pages. */
class H5Urls {
    companion object {
        private const val HOST = "https://h5.example"

        /** The address the pages' cookies are set for. */
        fun getCookieUrl(): String = HOST

        /** The privacy centre page. */
        fun getPrivacyPageUrl(): String = "$HOST/html/site/app/privacy/index.html?app=inch"
    }
}
