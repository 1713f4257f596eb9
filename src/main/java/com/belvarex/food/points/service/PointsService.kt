/*
 * Retrofit interface for three POST endpoints that compute a PointsResult for a food, a recipe or
 * a meal. The food call is a suspend function with a typed NutritionRequest body, while the recipe
 * and meal calls take a raw RequestBody and a "program" query value and return an RxJava Single.
 */
package com.belvarex.food.points.service

import com.belvarex.food.common.requests.NutritionRequest
import com.belvarex.food.points.model.PointsResult
import io.reactivex.Single
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Defines service methods for interacting with points related endpoints
 */
interface PointsService {

    @POST("/api/v3/cmx/operations/business/~/calculate-points/food")
    suspend fun getPointsFood(@Body nutritionRequest: NutritionRequest) : PointsResult

    /**
     * The caller builds the recipe and meal bodies, and the program plan is sent as the query
     * parameter "program", not inside the body.
     */
    @POST("/api/v3/cmx/operations/business/~/calculate-points/recipe")
    fun getPointsRecipe(@Body recipePointsRequest: RequestBody,
                        @Query("program") programPlan: String): Single<PointsResult>

    @POST("/api/v3/cmx/operations/business/~/calculate-points/meal")
    fun getPointsMeal(@Body mealPointsRequest: RequestBody,
                      @Query("program") programPlan: String): Single<PointsResult>
}
