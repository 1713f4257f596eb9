/*
 * Retrofit GET of the signup rules for a market. Each call sends a Cache-Control-Override:
 * no-cache header.
 */
package com.belvarex.signup.common.api

import com.belvarex.foundation.auth.validation.Rule
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

interface RegistrationRulesApi {

    @Headers("Cache-Control-Override: no-cache")
    @GET("/account/v1/signup/settings/rules")
    suspend fun getRules(@Query("market") market: String): Rule
}
