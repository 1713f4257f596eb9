/*
 * Retrofit declaration of the email check: it POSTs the address in the body with the market as a
 * query parameter and returns a CheckEmailResponse.
 */
package com.belvarex.foundation.auth.validation.email

import com.belvarex.foundation.auth.validation.email.model.CheckEmailModel
import com.belvarex.foundation.auth.validation.email.model.CheckEmailResponse
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

interface EmailValidationApi {

    @POST("/account/v1/check/email")
    suspend fun checkEmailAsync(
            @Body checkEmailModel: CheckEmailModel,
            @Query("market") market: String): CheckEmailResponse
}
