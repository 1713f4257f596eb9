/*
 * Declares Retrofit suspend endpoints for adding to a plan. One endpoint fetches meal suggestions
 * for a program. The other two list the premade meal plans and fetch one plan by id, both sending
 * headers that the caller supplies.
 */
package com.belvarex.food.mealplanning.addtoyourplan.service

import com.belvarex.food.mealplanning.addtoyourplan.model.MealSuggestionResponse
import com.belvarex.food.mealplanning.addtoyourplan.model.PremadeMeal
import com.belvarex.food.mealplanning.addtoyourplan.model.PremadeMealResponse
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Path
import retrofit2.http.Query

interface AddToPlanService {
    /**
     * Only the program must be passed. Kotlin callers that leave out the other arguments send
     * num_seeds=10 and hydrate_data=true.
     */
    @GET("/v1/datascience/meal-planning/mealify")
    suspend fun getMealSuggestions(
        @Query("num_seeds") numSeeds: Int = 10,
        @Query("hydrate_data") hydrateData: Boolean = true,
        @Query("program") programPlan: String
    ) : MealSuggestionResponse

    @GET("/v1/members/~/meal-planning/premade-meal-plans")
    suspend fun getPremadeMeals(
        @HeaderMap headers: Map<String, String>
    ) : PremadeMealResponse

    @GET("/v1/members/~/meal-planning/premade-meal-plans/{preMadeMealPlanId}")
    suspend fun getPremadeMeal(
        @HeaderMap headers: Map<String, String>,
        @Path("preMadeMealPlanId") idPremadeMeal:String
    ) : PremadeMeal
}
