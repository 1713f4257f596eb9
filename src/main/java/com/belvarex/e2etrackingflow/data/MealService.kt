/*
 * Retrofit endpoints for reading, creating, updating and deleting meals. Member endpoints sit
 * under the custom-foods path and public ones under /public/meals. Each read comes in a latest
 * form and a form pinned by versionId, and every read also takes a free-form query map. All calls
 * are suspend functions that return the parsed Meal, except the delete, which returns nothing.
 */
package com.belvarex.e2etrackingflow.data

import com.belvarex.e2etrackingflow.data.models.Meal
import com.belvarex.e2etrackingflow.data.models.requests.MealBuilderRequest
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface MealService {

    @GET("/api/v3/cmx/members/~/custom-foods/meals/{mealId}")
    suspend fun getMemberLatestMealVersion(
        @Path("mealId") mealId: String,
        @Query("program") pointsProgram: String,
        @QueryMap params: Map<String, String>,
    ): Meal

    /**
     * Unlike the other reads, this one has no separate program parameter, so any such value must
     * come through params.
     */
    @GET("/api/v3/public/meals/{mealId}")
    suspend fun getBelvaRexLatestMealVersionKt(
        @Path("mealId") mealId: String,
        @QueryMap params: Map<String, String>,
    ): Meal

    @GET("/api/v3/cmx/members/~/custom-foods/meals/{mealId}/{versionId}")
    suspend fun getMemberSpecificMealVersion(
        @Path("mealId") mealId: String,
        @Path("versionId") versionId: String,
        @Query("program") programPlan: String,
        @QueryMap params: Map<String, String>,
    ): Meal

    @GET("/api/v3/public/meals/{mealId}/{versionId}")
    suspend fun getBelvaRexSpecificMealVersion(
        @Path("mealId") mealId: String?,
        @Path("versionId") versionId: String,
        @Query("program") pointsProgram: String?,
        @QueryMap params: Map<String, String>,
    ): Meal

    @POST("/api/v3/cmx/members/~/custom-foods/meals")
    suspend fun createMemberMeal(@Body mealEntry: MealBuilderRequest): Meal

    @PUT("/api/v3/cmx/members/~/custom-foods/meals/{mealId}")
    suspend fun updateMemberMeal(
        @Path("mealId") mealId: String,
        @Body mealEntry: MealBuilderRequest,
    ): Meal

    @Suppress("unused")
    @DELETE("/api/v3/cmx/members/~/custom-foods/meals/{mealId}")
    suspend fun deleteMemberMeal(@Path("mealId") mealId: String?)
}
