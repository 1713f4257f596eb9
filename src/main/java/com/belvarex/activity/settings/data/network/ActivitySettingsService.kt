/*
 * Declares the Retrofit endpoints for reading member settings and updating activity goal settings.
 * Both calls suspend and deserialize the response body into ActivitySettingsData.
 */
package com.belvarex.activity.settings.data.network

import com.belvarex.activity.settings.data.models.requests.ActivitySettingsData
import com.belvarex.activity.settings.data.models.requests.SetActivityGoalSettingsRequest
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT

interface ActivitySettingsService {

    @GET("/api/v2/cmx/members/~")
    suspend fun getAdditionalSettings(): ActivitySettingsData

    /**
     * The PUT sends the request object as the body and parses its response into the same type as
     * the GET.
     */
    @PUT("/api/v4/cmx/members/~/profile")
    suspend fun setFpActivityGoalSettings(@Body activityGoalSettings: SetActivityGoalSettingsRequest): ActivitySettingsData

}
