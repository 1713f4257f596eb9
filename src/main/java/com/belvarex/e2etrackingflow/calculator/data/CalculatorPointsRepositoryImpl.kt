/*
 * Implements the points repository by passing each nutrition request straight to the injected
 * points service and returning its result unchanged, so any error from the service reaches the
 * caller.
 */
package com.belvarex.e2etrackingflow.calculator.data

import com.belvarex.e2etrackingflow.calculator.data.services.PointsService
import com.belvarex.e2etrackingflow.calculator.domain.model.PointsResult
import com.belvarex.e2etrackingflow.calculator.domain.model.requests.NutritionRequest

class CalculatorPointsRepositoryImpl(
    private val pointsService: PointsService
) : CalculatorPointsRepository {

    override suspend fun getPointsFood(request: NutritionRequest): PointsResult {
       return pointsService.getPointsFood(request)
    }
}
