package com.drarotro.inch.network.signing

import java.security.MessageDigest

/**
 * Signature used once the security SDK is up (NetworkInit): a SHA-256 digest of the signing string,
 * written under "__NS_sig3".
 */
class SecuritySignature : BaseSignature() {

    override fun signBytes(contentToSign: String): ByteArray? =
        MessageDigest.getInstance("SHA-256").digest(contentToSign.toByteArray())

    override fun getParamName(): String = "__NS_sig3"
}
