/*
 * Retrofit declaration of one POST call that sends an ActivationStatusBody as the request body and
 * emits the parsed ActivationStatusResult once.
 */
package com.belvarex.growth.monthlypass.activation.data

import com.belvarex.growth.monthlypass.activation.domain.model.ActivationStatusBody
import com.belvarex.growth.monthlypass.activation.domain.model.ActivationStatusResult
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST

interface ActivateMonthlyPassApi {

    @POST("/signup/v1/meetingroom/activationstatus")
    fun getActivationStatus(
        @Body body: ActivationStatusBody
    ): Single<ActivationStatusResult>
}
