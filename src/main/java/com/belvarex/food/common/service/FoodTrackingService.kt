/*
 * Retrofit declarations for the tracked foods of one date. PATCH edits entries, POST tracks new
 * ones and returns a TrackedResponse, and DELETE removes the entries named in a body. The date
 * path segment is sent exactly as given.
 */
package com.belvarex.food.common.service

import com.belvarex.food.common.requests.QuickAddRequest
import com.belvarex.food.common.requests.Request
import com.belvarex.myday.common.main.common.models.TrackedResponse
import io.reactivex.Completable
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.HTTP
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path

// The bodies' lists are sent as List<Request>: Retrofit refuses the wildcard Kotlin writes for them otherwise.
@JvmSuppressWildcards
interface FoodTrackingService {

    /**
     * Returning Response<Unit> lets a non-2xx reply come back as a Response instead of being
     * thrown, unlike the TrackedResponse calls.
     */
    @PATCH("/api/v3/cmx/members/~/trackedFoods/{date}")
    suspend fun editTrackedItems(
            @Path("date")
            date: String,
            @Body
            json: List<Request>
    ): Response<Unit>

    /**
     * Uses the same PATCH route as editTrackedItems, with one QuickAddRequest body; the request
     * runs only once the Completable is subscribed.
     */
    @PATCH("/api/v3/cmx/members/~/trackedFoods/{date}")
    fun editQuickAddItem(
            @Path("date")
            date: String,
            @Body
            json: QuickAddRequest
    ): Completable

    @POST("/api/v4/cmx/members/~/trackedFoods/{date}")
    suspend fun trackQuickAddItems(
            @Path("date")
            date: String,
            @Body
            json: QuickAddRequest
    ): TrackedResponse

    @POST("/api/v4/cmx/members/~/trackedFoods/{date}")
    suspend fun trackAllItems(
            @Path("date")
            date: String,
            @Body
            json: List<Request>
    ): TrackedResponse

    @HTTP(method = "DELETE", path = "/api/v3/cmx/members/~/trackedFoods/{date}", hasBody = true)
    suspend fun deleteTrackedItem(
            @Path("date")
            date: String,
            @Body
            json: List<Request>
    )

}
