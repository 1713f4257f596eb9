package com.belvarex.activity.settingsbds.domain.network

import com.belvarex.activity.settingsbds.domain.model.ActivitySettingsField
import com.belvarex.activity.settingsbds.domain.model.ApiResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * API provides the following:
 * Getting of the activity level information of the user [getMemberActivityInfo]
 * Updating of the activity level of the user [saveActivityFields]
 */

interface ActivitySettingsApi {

    /**
     * The path has no leading slash, so Retrofit resolves it against the base URL's path; the save
     * endpoint's leading slash resolves from the host root instead.
     */
    @GET("v1/identity/member/{memberId}")
    suspend fun getMemberActivityInfo(@Path("memberId") memberId: String): ApiResponse

    @POST("/v1/identity/member/field")
    suspend fun saveActivityFields(@Body fields: List<ActivitySettingsField>)

}
