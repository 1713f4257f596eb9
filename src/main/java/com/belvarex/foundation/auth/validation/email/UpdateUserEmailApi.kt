/*
 * Retrofit declaration of the email change: it PUTs to the subscription path for uuid, with the
 * market query and the new address as the body, and returns an UpdateProfileResponse.
 */
package com.belvarex.foundation.auth.validation.email

import com.belvarex.foundation.auth.validation.email.model.UpdateProfileResponse
import retrofit2.http.Body
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface UpdateUserEmailApi {

    @PUT("/v1/subscription/{uuid}/email")
    suspend fun changeEmail(
            @Path("uuid") uuid: String,
            @Query("market") market: String,
            @Body newEmail: UpdateEmailBody): UpdateProfileResponse
}
