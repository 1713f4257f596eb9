/*
 * Declares Retrofit endpoints for member meals and public meals, mostly in pairs that share a
 * path. In each pair, an Rx Observable method takes only a query map, while a suspend method
 * returns the parsed Meal and usually adds an explicit program query parameter. Pairs share a name
 * through overloading, except the public latest-version suspend read, which carries a Kt suffix.
 * Create and update remain Observable-only, and delete is suspend-only.
 */
package com.belvarex.food.foods.service

import com.belvarex.food.common.model.PaginatedListResponse
import com.belvarex.food.common.requests.MealBuilderRequest
import com.belvarex.food.meals.model.Meal
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

@Suppress("DEPRECATION")
interface MealService {

    /**
     * Paging uses an offset only, and a null offset is left out of the query.
     */
    @GET("/api/v3/cmx/operations/composed/members/~/lists/membermeals")
    suspend fun getMemberMeals(@Query("program") programPlan: String,
                       @Query("offset") offset: Int?): PaginatedListResponse<Meal>

    /**
     * Create and update both emit the Meal the server returns for the builder request body.
     */
    @POST("/api/v3/cmx/members/~/custom-foods/meals")
    fun createMemberMeal(@Body mealEntry: MealBuilderRequest): Observable<Meal>

    @PUT("/api/v3/cmx/members/~/custom-foods/meals/{mealId}")
    fun updateMemberMeal(@Path("mealId") mealId: String, @Body mealEntry: MealBuilderRequest): Observable<Meal>

    /**
     * The deprecation message is empty. The suspend overload below targets the same path but sends
     * program as a named query parameter.
     */
    @Deprecated("")
    @GET("/api/v3/cmx/members/~/custom-foods/meals/{mealId}")
    fun getMemberLatestMealVersion(@Path("mealId") mealId: String, @QueryMap params: Map<String, String>): Observable<Meal>

    @GET("/api/v3/cmx/members/~/custom-foods/meals/{mealId}")
    suspend fun getMemberLatestMealVersion(@Path("mealId") mealId: String,
                                   @Query("program") pointsProgram: String,
                                   @QueryMap params: Map<String, String>): Meal

    /**
     * Reads a specific version of a member meal, with versionId as the path segment after mealId.
     */
    @GET("/api/v3/cmx/members/~/custom-foods/meals/{mealId}/{versionId}")
    fun getMemberSpecificMealVersion(@Path("mealId") mealId: String,
                                     @Path("versionId") versionId: String,
                                     @QueryMap params: Map<String, String>): Observable<Meal>

    /**
     * The suspend form of the read above, adding program as a query parameter next to params.
     */
    @GET("/api/v3/cmx/members/~/custom-foods/meals/{mealId}/{versionId}")
    suspend fun getMemberSpecificMealVersion(@Path("mealId") mealId: String,
                                     @Path("versionId") versionId: String,
                                     @Query("program") programPlan: String,
                                     @QueryMap params: Map<String, String>): Meal

    @Deprecated("")
    @GET("/api/v3/public/meals/{mealId}")
    fun getBelvaRexLatestMealVersion(@Path("mealId") mealId: String, @QueryMap params: Map<String, String>): Observable<Meal>

    /**
     * Unlike the other suspend reads, this one has no program parameter, so program can only be
     * sent as an entry in params.
     */
    @GET("/api/v3/public/meals/{mealId}")
    suspend fun getBelvaRexLatestMealVersionKt(@Path("mealId") mealId: String, @QueryMap params: Map<String, String>): Meal

    @Deprecated("")
    @GET("/api/v3/public/meals/{mealId}/{versionId}")
    fun getBelvaRexSpecificMealVersion(@Path("mealId") mealId: String,
                                             @Path("versionId") versionId: String,
                                             @QueryMap params: Map<String, String>): Observable<Meal>

    /**
     * A null pointsProgram is left out of the query string, while params are still appended.
     */
    @GET("/api/v3/public/meals/{mealId}/{versionId}")
    suspend fun getBelvaRexSpecificMealVersion(@Path("mealId") mealId: String?,
                                                     @Path("versionId") versionId: String,
                                                     @Query("program") pointsProgram: String?,
                                                     @QueryMap params: Map<String, String>): Meal

    /**
     * Removes a member meal under the custom-foods path. The suspend call returns Unit when the
     * request succeeds.
     */
    @DELETE("/api/v3/cmx/members/~/custom-foods/meals/{mealId}")
    suspend fun deleteMemberMeal(@Path("mealId") mealId: String?)
}
