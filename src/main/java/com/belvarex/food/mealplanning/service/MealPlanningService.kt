/*
 * Declares Retrofit calls for the member's active meal plan: fetch it, create or replace it by
 * sending a request body, and delete it. All three are suspend functions, so callers must invoke
 * them from a coroutine.
 */
package com.belvarex.food.mealplanning.service

import com.belvarex.food.common.requests.PlanItemRequest
import com.belvarex.food.mealplanning.service.models.MealPlanResponse
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.PUT

interface MealPlanningService {
    @GET("/v1/members/~/meal-planning/meal-plans/active")
    suspend fun getActiveMealPlan(@HeaderMap headers: Map<String, String>): MealPlanResponse

    @PUT("/v1/members/~/meal-planning/meal-plans/active")
    suspend fun createOrReplaceActiveMealPlan(
        @HeaderMap headers: Map<String, String>,
        @Body planItemRequest: PlanItemRequest
    )

    @DELETE("/v1/members/~/meal-planning/meal-plans/active")
    suspend fun deleteActiveMealPlan()

}
