/*
 * Declares the Retrofit endpoint that sends a new password for one subscription as a suspending
 * PUT request. The uuid goes in the path, the market goes in a query parameter and the password
 * goes in the JSON body.
 */
package com.belvarex.accountmanagement.manageaccount.accountinfo.updatepassword.domain

import com.belvarex.foundation.auth.validation.email.model.UpdateProfileResponse
import retrofit2.http.Body
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface UpdatePasswordApi {
    /*
        Updates the password of the subscription identified by uuid.
     */
    @PUT("/v1/subscription/{uuid}/password")
    suspend fun updatePassword(
        @Path("uuid") uuid: String,
        @Query("market") market: String,
        @Body passwordBody: UpdatePasswordBody,
    ): UpdateProfileResponse
}
