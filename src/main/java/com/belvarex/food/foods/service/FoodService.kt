/*
 * Declares Retrofit HTTP endpoints for recent tracked items and for member custom foods: listing,
 * creating, updating, reading one food and deleting. Rx methods return Single or Observable
 * streams. Suspend methods return the parsed body directly. Every GET here sends the program as a
 * query parameter.
 */
package com.belvarex.food.foods.service

import com.belvarex.food.common.model.ListResponse
import com.belvarex.food.common.model.PaginatedListResponse
import com.belvarex.food.common.model.TrackedItem
import com.belvarex.food.common.requests.FoodItemRequest
import com.belvarex.food.foods.model.Food
import io.reactivex.Observable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface FoodService {

    /**
     * A null timeOfDay is dropped from the query string, and params adds extra query pairs
     * alongside program.
     */
    @GET("/api/v3/cmx/operations/composed/members/~/lists/recent")
    fun getRecentFoods(@QueryMap params: Map<String, String>,
                       @Query("program") programPlan: String,
                       @Query("timeOfDay") timeOfDay: String?): Single<ListResponse<TrackedItem>>

    /**
     * Uses the same path as the method above, but the result is paged. Null limit, offset or
     * numOfDays values are left out of the URL, and the result arrives as an Observable of a
     * paginated response.
     */
    @GET("/api/v3/cmx/operations/composed/members/~/lists/recent")
    fun getRecentFoods(@QueryMap params: Map<String, String>,
                       @Query("program") programPlan: String,
                       @Query("limit") limit: Int?,
                       @Query("offset") offset: Int?,
                       @Query("numOfDays") numberOfDays: Int?): Observable<PaginatedListResponse<TrackedItem>>

    /**
     * Paging here goes by offset only, and a null offset is omitted from the query.
     */
    @GET("/api/v3/cmx/operations/composed/members/~/lists/memberfoods")
    suspend fun getMemberFoods(@Query("program") programPlan: String,
                       @Query("offset") offset: Int?): PaginatedListResponse<Food>

    @POST("/api/v3/cmx/members/~/custom-foods/foods")
    suspend fun createMemberFood(@Body foodEntry: FoodItemRequest): Food

    /**
     * foodId is URL-encoded into the path segment, and the body uses the same request type as
     * create.
     */
    @PUT("/api/v3/cmx/members/~/custom-foods/foods/{foodId}")
    suspend fun updateMemberFood(@Path("foodId") foodId: String, @Body foodEntry: FoodItemRequest): Food

    /**
     * Reads a member-owned food under the custom-foods path, while the method below reads the
     * public path with the same parameters.
     */
    @GET("/api/v3/cmx/members/~/custom-foods/foods/{foodId}")
    suspend fun getCmxMemberLatestFoodVersionSingle(@Path("foodId") foodId: String,
                                                   @Query("program") programPlan: String): Food

    @GET("/api/v3/public/foods/{foodId}")
    suspend fun getCmxBelvaRexLatestFoodVersionSingle(@Path("foodId") foodId: String,
                                                     @Query("program") programPlan: String): Food

    /**
     * Uses the operations path rather than the custom-foods path used by create and update. It
     * returns Unit, so success shows only as the call completing without an exception.
     */
    @DELETE("/api/v3/cmx/operations/members/~/foods/{foodId}")
    suspend fun deleteMemberFood(@Path("foodId") foodId: String)
}
