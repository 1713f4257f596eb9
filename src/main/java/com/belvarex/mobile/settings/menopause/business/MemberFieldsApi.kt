/*
 * Declares Retrofit suspend calls that post a batch of member fields and fetch a member's identity
 * by ID.
 */
package com.belvarex.mobile.settings.menopause.business

import com.belvarex.growth.monthlypass.details.domain.model.MemberField
import com.belvarex.mobile.settings.menopause.models.UserResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface MemberFieldsApi {

    /**
     * Sends all fields in one request body and returns nothing, so an error can reach the caller
     * only as a thrown exception.
     */
    @POST("/v1/identity/member/field")
    suspend fun saveMemberFields(
        @Body fields: List<MemberField>
    )

    @GET("v1/identity/member/{memberId}")
    suspend fun getMemberIdentity(
        @Path("memberId") memberId: String
    ): UserResponse
}
