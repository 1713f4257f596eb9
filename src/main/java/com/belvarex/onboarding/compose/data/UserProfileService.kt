/*
 * Declares Retrofit suspend endpoints for the member's profile, weight settings and weight
 * entries; Retrofit generates the implementation and serializes each @Body through its configured
 * converter. The profile and weight-settings endpoints each come in two API versions with
 * otherwise identical paths.
 */
package com.belvarex.onboarding.compose.data

import com.belvarex.onboarding.compose.ui.model.CmxWeightItem
import com.belvarex.weight.weightsettings.data.model.WeightSettings
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

interface UserProfileService {

    /**
     * setSignupProgram travels as a query parameter alongside a body that carries its own
     * signupProgram field.
     */
    @PUT("/api/v3/cmx/members/~/profile")
    suspend fun putUserProfile(
        @Body userProfileRequest: UserProfileRequest,
        @Query("setSignupProgram") signupProgram: Boolean
    )

    @PUT("/api/v4/cmx/members/~/profile")
    suspend fun putUserProfileV4(
        @Body userProfileRequest: UserProfileRequest,
        @Query("setSignupProgram") signupProgram: Boolean
    )

    @PUT("/api/v2/cmx/members/~/settings/weight")
    suspend fun setWeightSettings(@Body weightSettings: WeightSettings)

    @PUT("/api/v3/cmx/members/~/settings/weight")
    suspend fun setWeightSettingsV3(@Body weightSettings: WeightSettings)

    /**
     * Returns the raw ResponseBody, which the caller must read and close.
     */
    @POST("/api/v1/cmx/members/~/weightEntries")
    suspend fun createWeightEntry(@Body cmxWeightItem: CmxWeightItem): ResponseBody

    /**
     * Uses the same path as putUserProfileV4 but sends no body or query parameter.
     */
    @PUT("/api/v4/cmx/members/~/profile")
    suspend fun triggerZpfMixUpdate()
}
