/*
 * HMAC-SHA256 signer keyed by the mutable salt's default-charset bytes, writing to "__clientSign".
 * An empty salt or any failure yields null, so no signature parameter is added.
 */
package com.drarotro.inch.network.signing

import analytics.config.LogHelper

/**
 * 使用盐值进行HmacSHA256签名
 */
class SaltSignature(var salt: String = "SIGNING_SALT_PLACEHOLDER") : BaseSignature() {

    override fun signBytes(contentToSign: String): ByteArray? {
        try {
            if (salt.isNotEmpty()) {
                return HmacSigner.hmacSha256(salt.toByteArray(), contentToSign.toByteArray())
            }
        } catch (e: Exception) {
            LogHelper.warn("SaltSignature", "computeSignedNonce: $e");
        }

        return null
    }

    override fun getParamName(): String {
        return getDefaultParamName()
    }
}
