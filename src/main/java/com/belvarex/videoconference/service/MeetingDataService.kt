/*
 * Declares the Retrofit endpoints for virtual events: a GET for event data, a registration POST
 * that returns the same response type, and a Zoom SDK token fetch. The two getMeetingDataForId
 * overloads differ only in parameters.
 */
package com.belvarex.videoconference.service

import com.belvarex.videoconference.model.MeetingDataResponse
import com.belvarex.videoconference.model.MeetingUserData
import com.belvarex.videoconference.model.ZoomJWTResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

public interface MeetingDataService {
    @GET("/v1/virtual-events/events/{id}")
    public suspend fun getMeetingDataForId(
        @Path("id") meetingId: String,
    ): Response<MeetingDataResponse<*>>

    /**
     * retry is nullable, and Retrofit leaves a null query value out of the URL, so only a non-null
     * count adds the retry parameter.
     */
    @POST("/v1/virtual-events/events/{id}/registration")
    public suspend fun getMeetingDataForId(
        @Path("id") meetingId: String,
        @Body() userData: MeetingUserData,
        @Query("retry") retry: Int?,
    ): Response<MeetingDataResponse<*>>

    @GET("v1/virtual-events/zoom-sdk/android/token")
    public suspend fun getZoomJWT(): ZoomJWTResponse
}
