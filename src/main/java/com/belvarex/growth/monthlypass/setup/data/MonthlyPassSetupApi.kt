/*
 * Retrofit interface whose one suspend call posts an ActivationBody as the request body and
 * decodes the response into an ActivationResult.
 */
package com.belvarex.growth.monthlypass.setup.data

import com.belvarex.growth.monthlypass.setup.domain.model.ActivationBody
import com.belvarex.growth.monthlypass.setup.domain.model.ActivationResult
import retrofit2.http.Body
import retrofit2.http.POST

interface MonthlyPassSetupApi {

    @POST("/signup/v1/meetingroom/activate")
    suspend fun setup(@Body body: ActivationBody): ActivationResult

}
