/*
 * Retrofit interface that maps each blood glucose operation to an HTTP endpoint; Retrofit
 * generates the implementation, and BloodGlucoseRepositoryImpl wraps it. Functions that return a
 * plain model or nothing throw on a non-2xx reply, while those returning Response<T> give the
 * caller the status and a body that may be null. The single-entry endpoints share one entry path
 * and differ by HTTP verb and body.
 */
package com.belvarex.diabetes.data.network

import com.belvarex.diabetes.data.models.BloodGlucoseData
import com.belvarex.diabetes.data.models.GlucometricsData
import com.belvarex.diabetes.data.models.GlucoseMonitorData
import com.belvarex.diabetes.data.models.TrackEventTagBloodGlucose
import com.belvarex.diabetes.data.models.TrackedBloodGlucose
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface BloodGlucoseService {
    @GET("/v1/health-tracking/blood-glucose/daily-range")
    suspend fun getBloodSugarEntries(
        @Query("startDate") startDate: String,
        @Query("endDate") endDate: String,
        @Query("emptyDates") emptyDates: Boolean,
        @Query("units") units: String
    ): Map<String, List<BloodGlucoseData>>

    @POST("/v1/health-tracking/blood-glucose")
    suspend fun trackBloodGlucose(@Body bloodGlucoseData: TrackedBloodGlucose)

    @GET("/v1/health-tracking/blood-glucose/{entryId}")
    suspend fun getBloodSugarEntryById(
        @Path("entryId") entryId: String,
        @Query("units") units: String
    ): BloodGlucoseData

    @PUT("/v1/health-tracking/blood-glucose/{entryId}")
    suspend fun editBloodSugarEntryById(
        @Path("entryId") entryId: String,
        @Body bloodGlucoseData: TrackedBloodGlucose
    )

    @DELETE("/v1/health-tracking/blood-glucose/{entryId}")
    suspend fun removeBloodSugarEntryById(@Path("entryId") entryId: String): Response<Void>

    @GET("/v1/health-tracking/diabetes/glucometrics/summary")
    suspend fun getGlucometricsSummary(
        @Query("endDate") endDate: String,
        @Query("weighInDay") weighInDay: String
    ): Response<GlucometricsData>

    /**
     * This path has no leading slash, so it and the rolling path resolve against the base URL's
     * path, while the slash-prefixed paths resolve against its host root; both forms reach the
     * same place only when the base URL has no path.
     */
    @GET("v1/health-tracking/diabetes/glucose/daily/{formattedDate}")
    suspend fun getDailyGlucose(@Path("formattedDate") date: String): Response<GlucoseMonitorData>

    @GET("v1/health-tracking/diabetes/glucose/rolling")
    suspend fun getRollingGlucose(): Response<GlucoseMonitorData>


    /**
     * Uses the same PUT URL as editBloodSugarEntryById, but the body carries only the tag list.
     */
    @PUT("/v1/health-tracking/blood-glucose/{entryId}")
    suspend fun updateEventTag(
        @Path("entryId") entryId: String,
        @Body bloodGlucoseData: TrackEventTagBloodGlucose
    )
}
