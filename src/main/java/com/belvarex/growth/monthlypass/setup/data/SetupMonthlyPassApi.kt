/*
 * Retrofit service that posts the activation body to the meeting room activate endpoint.
 */
package com.belvarex.growth.monthlypass.setup.data

import com.belvarex.growth.monthlypass.setup.domain.model.ActivationBody
import com.belvarex.growth.monthlypass.setup.domain.model.ActivationResult

import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.POST

interface SetupMonthlyPassApi {

  /**
   * A leading slash resolves this path from the host root of the base URL.
   */
  @POST("/signup/v1/meetingroom/activate")
  fun setup(@Body body: ActivationBody): Single<ActivationResult>
}
