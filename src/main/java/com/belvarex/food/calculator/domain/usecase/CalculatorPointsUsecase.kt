/*
 * Fetches points for a nutrition request from CalculatorPointsRepository and wraps any failure
 * other than cancellation through CalculatorExceptionFactory. It then rejects results missing
 * either points value. Callers get a result back only when both points and pointsPrecise are
 * non-empty; otherwise one of three exception types is thrown.
 */
package com.belvarex.food.calculator.domain.usecase

import com.belvarex.food.calculator.data.CalculatorPointsRepository
import com.belvarex.food.calculator.exceptions.CalculatorExceptionFactory
import com.belvarex.food.calculator.exceptions.EmptyPointsException
import com.belvarex.food.calculator.exceptions.EmptyPointsPreciseException
import com.belvarex.food.common.requests.NutritionRequest
import com.belvarex.food.points.model.PointsResult
import com.belvarex.food.quickadd.exceptions.EmptyResultException
import java.util.concurrent.CancellationException

class CalculatorPointsUsecase(
    private val repository: CalculatorPointsRepository,
) {
    suspend fun getPointsFood(request: NutritionRequest): PointsResult {
        val result =
            try {
                repository.getPointsFood(request)
            } catch (cause: CancellationException) {
                throw cause
            } catch (cause: Throwable) {
                throw CalculatorExceptionFactory.createException(cause, "Error fetching food points")
            }

        // Validation runs outside the try, so its exceptions reach the caller as thrown, without
        // being wrapped by the factory.
        validatePointsResult(result)
        return result
    }

    @Throws(EmptyPointsException::class, EmptyPointsPreciseException::class, EmptyResultException::class)
    private fun validatePointsResult(points: PointsResult?) {
        if (points == null) {
            throw EmptyResultException()
        }

//        We want to treat the result as empty if both values are empty
        if (points.points.isEmpty() && points.pointsPrecise.isEmpty()) {
            throw EmptyResultException()
        }

        if (points.points.isEmpty()) {
            throw EmptyPointsException("No points in the response")
        }

        if (points.pointsPrecise.isEmpty()) {
            throw EmptyPointsPreciseException("No points in the response")
        }
    }
}
