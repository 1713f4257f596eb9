/*
 * Meets the points repository contract by passing each request unchanged to the points service and
 * returning its result directly, with no caching or mapping.
 */
package com.belvarex.food.calculator.data

import com.belvarex.food.common.requests.NutritionRequest
import com.belvarex.food.points.model.PointsResult
import com.belvarex.food.points.service.PointsService

class CalculatorPointsRepositoryImpl(
    private val pointsService: PointsService
) : CalculatorPointsRepository {

    override suspend fun getPointsFood(request: NutritionRequest): PointsResult =
        pointsService.getPointsFood(request)
}
