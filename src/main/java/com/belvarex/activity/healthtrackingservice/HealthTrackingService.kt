/*
 * Declares the health tracking REST endpoints as a Retrofit interface. It covers exercises, steps,
 * the dashboard, recents, favorites, activity lookup, points calculation and provider connections.
 * Methods that return an RxJava Single do nothing until subscribed, while suspend methods run when
 * a coroutine calls them. Every path starts with a slash, so Retrofit resolves it against the host
 * root of the base URL and drops any path in that URL.
 */
package com.belvarex.activity.healthtrackingservice

import com.belvarex.activity.common.model.FitPoints
import com.belvarex.activity.common.model.HtsActivityType
import com.belvarex.activity.common.model.HtsExercise
import com.belvarex.activity.common.model.HtsFavorites
import com.belvarex.activity.common.model.HtsTrackActivity
import com.belvarex.activity.common.model.HtsTrackSteps
import com.belvarex.activity.common.model.HtsUpdateExercise
import com.belvarex.activity.dashboard.data.TrackedExerciseResponse
import com.belvarex.activity.track.model.HtsActivityPointsBody
import com.belvarex.activity.track.model.HtsStepsPointsBody
import com.belvarex.connected_devices.data.models.HtsProvider
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * HTS rest API definition.
 */
interface HealthTrackingService {
    /**
     * startDate is sent as a plain string, so its format is up to callers.
     */
    @GET("/v1/health-tracking/exercises/weekly")
    fun getTrackedExercisesByWeek(@Query("startDate") startDate: String): Single<TrackedExerciseResponse>

    /**
     * Uses the same query name and response type as the weekly call, but as a suspend function.
     */
    @GET("/v1/health-tracking/my-day")
    suspend fun getActivityDashboard(@Query("startDate") startDate: String): TrackedExerciseResponse

    /**
     * The server's record of the tracked exercise is returned as HtsExercise.
     */
    @POST("/v1/health-tracking/exercises")
    suspend fun trackActivity(@Body trackActivity: HtsTrackActivity): HtsExercise

    /**
     * The parameter named trackActivity holds an HtsTrackSteps body here, and the response has the
     * same HtsExercise type as the exercise POST.
     */
    @POST("/v1/health-tracking/steps")
    suspend fun trackSteps(@Body trackActivity: HtsTrackSteps): HtsExercise

    /**
     * Retrofit substitutes exerciseId into the path, URL-encoding it, and sends HtsUpdateExercise
     * as the PATCH body.
     */
    @PATCH("/v1/health-tracking/exercises/{exerciseId}")
    suspend fun updateExercise(@Path("exerciseId") exerciseId: String, @Body updateExercise: HtsUpdateExercise): HtsExercise

    /**
     * With no return type, any response body is ignored, but a non-success status still throws.
     */
    @DELETE("/v1/health-tracking/exercises/{exerciseId}")
    suspend fun deleteExercise(@Path("exerciseId") exerciseId: String)

    @GET("/v1/health-tracking/recents")
    suspend fun getRecents(@Query("currentDate") currentDate: String): List<HtsExercise>

    // region Favorites

    @GET("/v1/health-tracking/favorites")
    fun getFavorites(
        @Query("limit") limit: Int = 20,
        @Query("offset") offset: Int = 0
    ): Single<HtsFavorites>

    /**
     * Adding and removing a favorite share this path and differ only by HTTP method, POST or
     * DELETE.
     */
    @POST("/v1/health-tracking/activities/{activityId}/favorite")
    suspend fun addActivityToFavorite(@Path("activityId") activityId: String)

    @DELETE("/v1/health-tracking/activities/{activityId}/favorite")
    suspend fun removeActivityFromFavorite(@Path("activityId") activityId: String)

    // endregion Favorites

    @GET("/v1/health-tracking/activities/{activityId}")
    fun legacyGetActivityByActivityId(
        @Path("activityId") activityId: String
    ): Single<HtsActivityType>

    /**
     * The two points endpoints both return FitPoints and differ only in path and body type.
     */
    @POST("/v1/health-tracking/calculate-points/activity")
    suspend fun calculateActivityPoints(@Body activity: HtsActivityPointsBody): FitPoints

    @POST("/v1/health-tracking/calculate-points/steps")
    suspend fun calculateStepsPoints(@Body steps: HtsStepsPointsBody): FitPoints

    // region connected devices

    @GET("/v1/health-tracking/providers/connections")
    suspend fun listMemberConnections(
        @Query("enabledScope") enabledScope: String?
    ): List<HtsProvider>

    // endregion connected devices
}
