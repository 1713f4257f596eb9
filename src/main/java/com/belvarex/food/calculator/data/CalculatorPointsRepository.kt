/*
 * Contract for a suspending lookup of a points result for a nutrition request; implementations
 * choose the source.
 */
package com.belvarex.food.calculator.data

import com.belvarex.food.common.requests.NutritionRequest
import com.belvarex.food.points.model.PointsResult

interface CalculatorPointsRepository {
    suspend fun getPointsFood(request: NutritionRequest): PointsResult
}
