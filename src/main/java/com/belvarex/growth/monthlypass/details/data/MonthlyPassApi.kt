/*
 * Retrofit service with a single suspending GET that returns the monthly pass details as a
 * MonthlyPassResponse.
 */
package com.belvarex.growth.monthlypass.details.data

import com.belvarex.growth.monthlypass.details.domain.model.MonthlyPassResponse
import retrofit2.http.GET

interface MonthlyPassApi {
    @GET("/api/v1/onboarding/members/~/settings/mp-details")
    @Suppress("unused")
    suspend fun getMonthlyPassDetails(): MonthlyPassResponse
}
