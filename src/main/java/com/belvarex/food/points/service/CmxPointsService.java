/*
 * Retrofit interface that posts a prepared request body to one of two points-calculation
 * endpoints, one for a meal and one for a recipe, and returns a Call for PointsResult.
 */
package com.belvarex.food.points.service;

import com.belvarex.food.points.model.PointsResult;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface CmxPointsService {

    @POST("/api/v2/cmx/operations/business/~/calculate-points/meal")
    Call<PointsResult> getPointsMeal(@Body RequestBody mealRequestBody);

    @POST("/api/v2/cmx/operations/business/~/calculate-points/recipe")
    Call<PointsResult> getPointsRecipe(@Body RequestBody recipeRequestBody);
}
