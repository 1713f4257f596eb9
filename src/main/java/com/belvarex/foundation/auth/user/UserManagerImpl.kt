/*
 * Signs users in through an OAuth grant flow whose token, challenge, state, auth code and verifier
 * live on a shared manager from OAuthGrantSingleton, so every step reads and writes the same
 * state. oAuthAuthenticate runs a credential or magic-link block, then authorize, then the
 * access-token exchange. When the server answers with MFA data, the inputs and MFA data are kept
 * on the manager and MFARequired aborts the flow. mfaSubmitOtp then sets the token, and a repeated
 * login skips its first request because mfaData is already set.
 */
package com.belvarex.foundation.auth.user

import com.belvarex.foundation.auth.networking.oidc.OidcResponse
import com.belvarex.foundation.auth.networking.oidc.OidcService
import com.belvarex.foundation.auth.networking.oidc.oauthgrant.AuthenticateResponse
import com.belvarex.foundation.auth.networking.oidc.oauthgrant.OAuthGrantSingleton
import com.belvarex.foundation.auth.networking.oidc.oauthgrant.mfa.domain.MFAData
import com.belvarex.foundation.auth.networking.oidc.oauthgrant.mfa.presentation.SubmitOtpError
import com.belvarex.foundation.auth.user.data.UserRepository
import com.belvarex.functional.isNull
import java.util.Base64
import kotlinx.coroutines.rx2.await
import timber.log.Timber

/**
 * Default implementation of the [UserManager] api.
 *
 * Delegates all api calls to the [userRepo] and [authService] except for handling refreshed tokens.
 * When tokens are refreshed, the user's entitlements are updated and the subscriber status is validated.
 */
internal class UserManagerImpl(
    private val authService: OidcService,
    private val userRepo: UserRepository
) : UserManager, UserRepository by userRepo {

    override suspend fun authenticate(
        username: String,
        password: String
    ): OidcResponse = authService.authenticate(username, password)

    override suspend fun onTokensRefreshed(newEntitlements: Set<String>) {
        // Entitlements are updated before the subscriber check, so a UserNotSubscriberException
        // from the check comes after the update has already run.
        updateUserEntitlements(newEntitlements)
        isUserValidSubscriber()
    }

    override suspend fun fetchJwtTokenWithKey(key: String) = authService.fetchJwtTokenWithKey(key)

    @Throws(UserNotSubscriberException::class)
    private suspend fun isUserValidSubscriber() {
        if (!getUser().await().isSubscriber) {
            throw UserNotSubscriberException("User is no longer a subscriber after refreshing tokens")
        }
    }

    override suspend fun oAuthGrantAuthenticate(
        username: String,
        password: String
    ): OidcResponse {
        return oAuthAuthenticate {  getOAuthGrantData(username, password) }
    }

    override suspend fun oAuthGrantMagicLinkAuthenticate(token: String): OidcResponse {
        return oAuthAuthenticate { getMagicLinkOAuthGrantData(token) }
    }

    private suspend fun getOAuthGrantData(username: String, password: String) {
        val manager = OAuthGrantSingleton.getManager()
        // A pending or finished MFA exchange means the token comes from mfaSubmitOtp, so the
        // credential request is skipped and the flow goes straight to authorize.
        if (!manager.mfaData.isNull()) return
        // Response types other than these two leave manager.token unchanged.
        when(val response = authService.oAuthGrantAuthenticate(
            username = username.rfc2047Encode(),
            password = password.rfc2047Encode()
        )) {
            is AuthenticateResponse -> manager.token = response.tokenId
            is MFAData -> {
                manager.setMetaData(username, password, mfaData = response)
                // The stored MFA data is replaced by the choice call's result; a non-MFAData
                // result fails the cast with ClassCastException.
                manager.mfaData = authService.mfaAuthenticateChoice(response) as MFAData
                // Thrown before authorize runs; oAuthAuthenticate logs it and rethrows it for the
                // caller to start OTP entry.
                throw MFARequired
            }
        }
    }

    /**
     * Steps run in fixed order: block, authorize with the manager's token, challenge and state,
     * then exchange manager.authCode with the verifier.
     */
    private suspend fun oAuthAuthenticate (block: suspend () -> Unit): OidcResponse {
        val manager = OAuthGrantSingleton.getManager()
        return try {
            block()
            // Authorize
            authService.oAuthGrantAuthorize(
                tokenId = manager.token.orEmpty(),
                tokenChallenge = manager.challenge,
                state = manager.state,
            )
            // Grant Access Token
            authService.oAuthGrantAccessToken(
                authCode = manager.authCode.orEmpty(),
                codeVerifier = manager.verifier
            )
        } catch (e: Exception) {
            // Every exception, MFARequired included, is logged and rethrown unchanged.
            Timber.e(e) { "${this::class.simpleName}: Failed to authenticate with Auth Grant" }
            throw e
        }
    }

    private fun String.rfc2047Encode(): String {
        // Base64 here uses the standard alphabet and keeps padding, so "ab" becomes
        // "=?UTF-8?B?YWI=?=".
        return "=?UTF-8?B?${Base64.getEncoder().encodeToString(toByteArray())}?="
    }

    @Throws(MFARequired::class)
    private suspend fun getMagicLinkOAuthGrantData(token: String) {
        val manager = OAuthGrantSingleton.getManager()
        if (!manager.mfaData.isNull()) return
        when(val response = authService.oAuthGrantMagicLinkAuthenticate(token)) {
            is AuthenticateResponse -> manager.token = response.tokenId
            is MFAData -> {
                // Same MFA handling as the password path, but only the magic-link token is
                // recorded as metadata.
                manager.setMetaData(magicLinkToken = token, mfaData = response)
                manager.mfaData = authService.mfaAuthenticateChoice(response) as MFAData
                throw MFARequired
            }
        }
    }

    override suspend fun mfaSubmitOtp(otp: String) {
        val mfaDataRequest = OAuthGrantSingleton.getManager()
        // The OTP is written only if an input holder exists, and before mfaData is checked.
        mfaDataRequest.otpInput?.value = otp
        // Without a pending MFA exchange there is nothing to submit against.
        val mfaDataResponse = mfaDataRequest.mfaData ?: throw SubmitOtpError()
        val response = authService.mfaAuthenticateSubmitOtp(mfaDataResponse)
        // mfaData is not cleared here, which is what lets the next login call skip its first
        // request.
        mfaDataRequest.token = (response as AuthenticateResponse).tokenId
    }

    override suspend fun mfaResendOtp() {
        val manager = OAuthGrantSingleton.getManager()
        val username = manager.username.orEmpty()
        val password = manager.password.orEmpty()
        // Only an MFAData answer is handled; any other response is ignored and sets no token.
        when(val response = authService.oAuthGrantAuthenticate(
            username = username.rfc2047Encode(),
            password = password.rfc2047Encode()
        )) {
            is MFAData -> {
                manager.setMetaData(username, password, mfaData = response)
                // Replacing mfaData means the next mfaSubmitOtp submits against the newest MFA
                // data.
                manager.mfaData = authService.mfaAuthenticateChoice(response) as MFAData
            }
        }
    }
}
