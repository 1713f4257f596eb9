/*
 * Declares the Retrofit endpoint that posts the pass and registration body to the
 * activation-status path and suspends until the decoded result arrives.
 */
package com.belvarex.growth.monthlypass.activation.data

import com.belvarex.growth.monthlypass.activation.domain.model.ActivationStatusBody
import com.belvarex.growth.monthlypass.activation.domain.model.ActivationStatusResult
import retrofit2.http.Body
import retrofit2.http.POST

interface MonthlyPassActivationApi {

    @POST("/signup/v1/meetingroom/activationstatus")
    suspend fun getActivationStatus(
        @Body body: ActivationStatusBody
    ): ActivationStatusResult
}
