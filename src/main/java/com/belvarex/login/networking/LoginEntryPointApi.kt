/*
 * Declares the Retrofit endpoints for the login entry point: checking credentials, exchanging a
 * magic link key for auth data, requesting a magic link, and checking whether a username is linked
 * to an email. Each call is a suspending POST that sends its model as the JSON body along with a
 * market query parameter. LoginModule builds the instance from this interface.
 */
package com.belvarex.login.networking

import com.belvarex.login.entrypoint.domain.model.CheckCredentialModel
import com.belvarex.login.entrypoint.domain.model.CheckCredentialResponse
import com.belvarex.login.regularlogin.domain.magiclinklogin.MagicLinkAuthModel
import com.belvarex.login.regularlogin.domain.magiclinklogin.MagicLinkAuthResponse
import com.belvarex.login.regularlogin.domain.magiclinklogin.MagicLinkLoginModel
import com.belvarex.login.regularlogin.domain.regularlogin.VerifyUsernameEmailLinkModel
import com.belvarex.login.regularlogin.domain.regularlogin.VerifyUsernameEmailLinkResponse
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Each path starts with a slash, so Retrofit resolves it against the host root. Any path in the
 * base URL is dropped. A non-2xx response makes the suspending call throw.
 */
internal interface LoginEntryPointApi {
    //region Check Credential
    @POST("/account/v1/check/login")
    suspend fun checkCredential(
        @Body credentialModel: CheckCredentialModel,
        @Query("market") market: String
    ): CheckCredentialResponse
    //endregion

    //region Magic Link Auth
    @POST("/account/auto-login/v3/l/jwt")
    suspend fun magicLinkAuth(
        @Query("market") market: String, @Body key: MagicLinkAuthModel
    ): MagicLinkAuthResponse
    //endregion

    //region Magic Link Login
    @POST("/account/auto-login/v3/l/key")
    suspend fun magicLinkLogin(
        @Query("market") market: String, @Body email: MagicLinkLoginModel
    )
    //endregion

    //region Verify Username Email link
    @POST("/account/v1/check/username-email")
    suspend fun verifyUsernameLinkedWithEmail(
        @Query("market") market: String,
        @Body verifyModel: VerifyUsernameEmailLinkModel
    ): VerifyUsernameEmailLinkResponse
    //endregion
}
