/*
 * Retrofit service for franchise data: a suspending GET returns the franchise info, and a
 * suspending POST sends a list of member fields as the JSON request body.
 */
package com.belvarex.growth.monthlypass.details.data

import com.belvarex.growth.monthlypass.details.domain.model.FranchiseInfoResponse
import com.belvarex.growth.monthlypass.details.domain.model.MemberField
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface FranchiseApi {

    @GET("v1/identity/profile/franchise/info")
    @Suppress("unused")
    suspend fun getFranchiseInfo(): FranchiseInfoResponse

    @POST("/v1/identity/member/field")
    suspend fun saveMemberFields(@Body fields: List<MemberField>)
}
