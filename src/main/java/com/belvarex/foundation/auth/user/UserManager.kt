package com.belvarex.foundation.auth.user

import com.belvarex.foundation.auth.autologin.domain.model.AutologinResponse
import com.belvarex.foundation.auth.networking.oidc.OidcResponse
import com.belvarex.foundation.auth.user.data.UserRepository

interface UserManager : UserRepository {
    /**
     * It allows you to get password less login with the magic link.
     *
     * @param token MagicLink token to authenticate the user
     *
     * return Token that contains the access token and id token if able to validate the MagicLink token
     */
    suspend fun oAuthGrantMagicLinkAuthenticate(token: String): OidcResponse

    /**
     * Authenticates the user with username and password through the OAuth grant.
     *
     * @param username the user's login name
     * @param password the user's password
     *
     * return Token that contains the access and id token if able to validate user password
     */
    suspend fun oAuthGrantAuthenticate(username: String, password: String): OidcResponse

    /**
     * Password login without the OAuth grant, paired with oAuthGrantAuthenticate.
     */
    suspend fun authenticate(username: String, password: String): OidcResponse

    /**
     * It allows you to fetch new JWT token and new subscriber with the token provided by
     * the registration service from mobile apps
     * @param key - token key from the mobile registration service
     */
    suspend fun fetchJwtTokenWithKey(key: String): AutologinResponse

    /**
     * Submits the one-time password for multi-factor login.
     */
    suspend fun mfaSubmitOtp(otp: String)

    /**
     * Asks for another one-time password to be sent.
     */
    suspend fun mfaResendOtp()

    /**
     * Called after a token refresh with the entitlement strings carried by the new tokens.
     */
    suspend fun onTokensRefreshed(newEntitlements: Set<String>)
}
