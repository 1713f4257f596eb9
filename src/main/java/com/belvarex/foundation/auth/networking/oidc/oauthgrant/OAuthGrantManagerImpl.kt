/*
 * Holds one process-wide grant state as a Kotlin object. It starts with a random state value and a
 * PKCE verifier/challenge pair, and resetValues regenerates all three together, so the challenge
 * always matches the current verifier. setMetaData stores the credentials and pulls the masked
 * phone number out of the MFA callbacks. otpInput is read from mfaData on every access.
 */
package com.belvarex.foundation.auth.networking.oidc.oauthgrant

import com.benasher44.uuid.bytes
import com.belvarex.foundation.auth.networking.oidc.oauthgrant.mfa.domain.CallbackType
import com.belvarex.foundation.auth.networking.oidc.oauthgrant.mfa.domain.DataTypes
import com.belvarex.foundation.auth.networking.oidc.oauthgrant.mfa.domain.MFAData
import com.belvarex.foundation.auth.networking.oidc.oauthgrant.mfa.domain.Name
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.util.Base64
import java.util.UUID

object OAuthGrantManagerImpl : OAuthGrantManager {
    /**
     * URL-safe Base64 without padding, used for the state, the verifier and the challenge.
     */
    private val encoder = Base64.getUrlEncoder().withoutPadding()

    override var state = getStateValue()
    override var verifier = generateCodeVerifier()
    /**
     * Declared after verifier because property initializers run top to bottom and the challenge is
     * derived from the verifier.
     */
    override var challenge = generateCodeChallenge(verifier)
    override var token: String? = null
    override var username: String? = null
    override var password: String? = null
    override var magicLinkToken: String? = null
    override var maskedPhoneNumber: String? = null
    override var authCode: String? =
        null
    override var mfaData: MFAData? = null

    override fun setMetaData(
        username: String?,
        password: String?,
        magicLinkToken: String?,
        mfaData: MFAData
    ) {
        this.username = username
        this.password = password
        this.magicLinkToken = magicLinkToken
        this.maskedPhoneNumber = getMaskedPhoneNumber(mfaData)
    }

    private fun getMaskedPhoneNumber(mfaData: MFAData): String? {
        // Takes the first METADATA callback, then its first output named DATA, then the
        // telephoneNumber if that output is MetaData; any missing step gives null.
        return mfaData.callbacks.firstOrNull { it.type == CallbackType.METADATA }?.output?.firstOrNull { it.name == Name.DATA }
            ?.let { (it as? DataTypes.MetaData)?.value?.telephoneNumber }
    }

    /**
     * Recomputed from the current mfaData on each get; it is null when mfaData is null, no
     * PASSWORD input matches, or the input is not StringData.
     */
    override val otpInput: DataTypes.StringData?
        get() = mfaData?.callbacks
            ?.firstOrNull { it.type == CallbackType.PASSWORD }
            ?.input
            ?.firstOrNull { it.name == Name.ID_TOKEN_2 } as? DataTypes.StringData

    /**
     * Username, password and magicLinkToken are left as they are; only the grant results and PKCE
     * values are renewed.
     */
    override fun resetValues() {
        this.token = null
        this.authCode = null
        this.state = getStateValue()
        this.verifier = generateCodeVerifier()
        this.challenge = generateCodeChallenge(verifier)
        this.mfaData = null
        maskedPhoneNumber = null
    }

    private fun getStateValue(): String {
        // A UUID's 16 bytes encode to 22 characters.
        return encoder.encodeToString(UUID.randomUUID().bytes)
    }

    @Throws(UnsupportedEncodingException::class)
    private fun generateCodeVerifier(): String {
        val secureRandom = SecureRandom()
        // 50 random bytes encode to a 67-character verifier.
        val codeVerifier = ByteArray(50)
        secureRandom.nextBytes(codeVerifier)
        return encoder.encodeToString(codeVerifier)
    }

    @Throws(UnsupportedEncodingException::class, NoSuchAlgorithmException::class)
    private fun generateCodeChallenge(codeVerifier: String): String {
        val bytes = codeVerifier.toByteArray(Charset.forName("US-ASCII"))
        val messageDigest = MessageDigest.getInstance("SHA-256")
        messageDigest.update(bytes, 0, bytes.size)
        // The 32-byte SHA-256 digest encodes to a 43-character challenge.
        val digest = messageDigest.digest()
        return encoder.encodeToString(digest)
    }
}
