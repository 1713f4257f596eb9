/*
 * Retrofit interface that posts an auto-login body and returns the parsed token response,
 * suspending the calling coroutine.
 */
package com.belvarex.foundation.auth.autologin.api

import com.belvarex.foundation.auth.autologin.domain.model.AutoLoginBody
import com.belvarex.foundation.auth.autologin.domain.model.AutologinResponse
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

interface AutologinApi {
    /**
     * localeTag is sent as the market query parameter.
     */
    @POST(value = "account/auto-login/v3/q/jwt")
    suspend fun getToken(
        @Body body: AutoLoginBody,
        @Query("market") localeTag: String
    ) : AutologinResponse
}
