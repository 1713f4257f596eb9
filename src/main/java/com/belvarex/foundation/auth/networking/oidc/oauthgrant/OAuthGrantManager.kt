/*
 * Describes the shared state of one authorization grant: the PKCE state, verifier and challenge,
 * the credentials and MFA data gathered during login, and the resulting token and authorization
 * code; resetValues starts a fresh grant.
 */
package com.belvarex.foundation.auth.networking.oidc.oauthgrant

import com.belvarex.foundation.auth.networking.oidc.oauthgrant.mfa.domain.DataTypes
import com.belvarex.foundation.auth.networking.oidc.oauthgrant.mfa.domain.MFAData

interface OAuthGrantManager {
    val state: String
    val verifier: String
    val challenge: String
    val username: String?
    val password: String?
    val magicLinkToken: String?
    val maskedPhoneNumber: String?
    var token: String?
    var authCode: String?

    var mfaData: MFAData?
    val otpInput: DataTypes.StringData?

    fun setMetaData(
        username: String? = null,
        password: String? = null,
        magicLinkToken: String? = null,
        mfaData: MFAData
    )

    fun resetValues()
}
