/*
 * Declares how callers get a points result for a food's nutrition request without depending on the
 * network service itself.
 */
package com.belvarex.e2etrackingflow.calculator.data

import com.belvarex.e2etrackingflow.calculator.domain.model.PointsResult
import com.belvarex.e2etrackingflow.calculator.domain.model.requests.NutritionRequest

interface CalculatorPointsRepository {

    /*
    * Get points result of food request nutrition
    * */
    suspend fun getPointsFood(request: NutritionRequest): PointsResult

}
