/*
 * Declares a Retrofit PUT that replaces the username of the subscription identified by uuid,
 * sending market as a query parameter and returning an UpdateProfileResponse.
 */
package com.belvarex.accountmanagement.manageaccount.accountinfo.updateusernameoremail.username.api

import com.belvarex.foundation.auth.validation.email.model.UpdateProfileResponse
import retrofit2.http.Body
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface UpdateUsernameApi {
    /**
     * The leading slash resolves against the base URL's host root.
     */
    @PUT("/v1/subscription/{uuid}/username")
    suspend fun changeUsername(
        @Path("uuid") uuid: String,
        @Query("market") market: String,
        @Body newUsername: UpdateUsernameBody
    ): UpdateProfileResponse
}
