/*
 * Signs a request by building a string from its method, the sorted query and body parameters and a
 * fresh nonce. That string goes through the subclass's signBytes. The nonce bytes followed by the
 * signature bytes are then written, URL-safe Base64 encoded, into the query parameter named by
 * getParamName. Subclasses supply the key material and the parameter name, and getDefaultParamName
 * offers "__clientSign". Keys starting with "__" are left out of the string, so that parameter is
 * not part of what gets signed.
 */
package com.drarotro.inch.network.signing

import android.text.TextUtils
import android.util.Pair
import log.core.Logger2
import com.kwai.middleware.azeroth.utils.Nonce
import common.net.retrofit.RetrofitConfig
import okhttp3.Request
import java.util.Locale

/**
 * 基于nonce的请求签名基类,签名结果写入url参数
 */
abstract class BaseSignature : RetrofitConfig.Signature {

    abstract fun getParamName(): String

    open fun getDefaultParamName(): String {
        return "__clientSign"
    }

    abstract fun signBytes(contentToSign: String): ByteArray?

    private fun getSignerName(): String {
        return javaClass.simpleName
    }

    /**
     * 构建签名字符串
     * @param request
     * @param urlParams
     * @param bodyParams
     * @param nonce
     * @return
     */
    fun buildSigningString(
        request: Request,
        urlParams: Map<String, String?>,
        bodyParams: Map<String, String?>,
        nonce: Nonce
    ): String {
        // Example: GET with query a=1 and __x=2 and body b=null gives "GET&a=1&b=&" plus the
        // nonce's text. Body keys containing "filename" are skipped. Sorting compares whole "k=v"
        // strings, so query and body pairs interleave.
        val builder = StringBuilder()
        if (!request.method().isNullOrEmpty()) {
            builder.append(request.method().uppercase(Locale.getDefault()))
        }
        val pairs: MutableList<String> = ArrayList()
        for ((k, v) in urlParams) {
            if (k == null || k.startsWith("__")) {
                continue
            }
            pairs.add("$k=${v ?: ""}")
        }
        for ((k, v) in bodyParams) {
            if (k == null || k.contains("filename")) {
                continue
            }
            if (k.startsWith("__")) {
                continue
            }
            pairs.add("$k=${v ?: ""}")
        }

        try {
            pairs.sort()
        } catch (e: Exception) {
        }

        if (pairs.size > 0) {
            builder.append("&")
            builder.append(TextUtils.join("&", pairs))
        }

        return "$builder&$nonce"

    }

    override fun computeSignature(
        request: Request,
        urlParams: MutableMap<String, String>,
        bodyParams: Map<String, String>
    ): Pair<String?, String?>? {
        try {
            // Always returns null; the only effect is the added urlParams entry. When signBytes
            // returns null nothing is added, and errors are logged.
            val nonce = Nonce.newNonce()
            val contentToSign = buildSigningString(request, urlParams, bodyParams, nonce)
            val nonceBytes = nonce.toBytes()
            val signature = signBytes(contentToSign)
            if (signature != null) {
                val signedNonce = ByteArray(nonceBytes.size + signature.size)
                System.arraycopy(nonceBytes, 0, signedNonce, 0, nonceBytes.size)
                System.arraycopy(signature, 0, signedNonce, nonceBytes.size, signature.size)
                val base64 = HmacSigner.toUrlSafeBase64(signedNonce)
                urlParams[getParamName()] = base64
                Logger2.debug(getSignerName(), "$base64 length:" + base64.length)
            }
        } catch (e: Exception) {
            Logger2.error(getSignerName(), "computeSignature $e")
        }
        return null
    }


    /**
     * token的签名算法
     * @param token
     * @param contentToSign
     * @return
     */
    override fun computeTokenSignature(token: String?, contentToSign: String?): Pair<String?, String?>? {
        return null
    }
}
