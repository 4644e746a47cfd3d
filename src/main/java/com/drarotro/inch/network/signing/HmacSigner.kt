/*
 * HMAC-SHA256 signing plus URL-safe, unpadded, single-line Base64 encoding for the signing
 * classes.
 */
package com.drarotro.inch.network.signing

import android.util.Base64
import java.io.IOException
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * 签名Util
 */
object HmacSigner {

    fun hmacSha256(secret: ByteArray, toSign: ByteArray): ByteArray {
        val signingKey = SecretKeySpec(secret, "HmacSHA256")
        try {
            // Failures in Mac lookup, init or doFinal surface as an unchecked RuntimeException.
            val mac = Mac.getInstance(signingKey.algorithm)
            mac.init(signingKey)

            return mac.doFinal(toSign)
        } catch (e: Exception) {
            throw RuntimeException("Fail to generate the signature", e)
        }
    }

    @Throws(IOException::class)
    fun toUrlSafeBase64(data: ByteArray): String {
        // Base64 encode the HMAC
        return Base64.encodeToString(data, Base64.URL_SAFE or Base64.NO_WRAP)
            .replace('+', '-')
            .replace('/', '_')
            .replace(Regex("="), "")
    }

}
