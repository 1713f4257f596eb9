/*
 * Declares the HTTP call that posts a nutrition request as the JSON body and decodes the response
 * into a points result.
 */
package com.belvarex.e2etrackingflow.calculator.data.services

import com.belvarex.e2etrackingflow.calculator.domain.model.PointsResult
import com.belvarex.e2etrackingflow.calculator.domain.model.requests.NutritionRequest
import retrofit2.http.Body
import retrofit2.http.POST

interface PointsService {

    @POST("/api/v3/cmx/operations/business/~/calculate-points/food")
    suspend fun getPointsFood(
        @Body nutritionRequest: NutritionRequest
    ): PointsResult

}
