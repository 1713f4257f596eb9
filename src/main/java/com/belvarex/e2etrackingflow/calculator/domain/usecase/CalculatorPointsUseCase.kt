/*
 * Fetches food points for a nutrition request and checks that the result carries both point lists.
 * Repository failures other than cancellation go through the exception factory. The emptiness
 * checks run after the try, so their exceptions reach the caller directly instead of being
 * wrapped.
 */
package com.belvarex.e2etrackingflow.calculator.domain.usecase

import com.belvarex.e2etrackingflow.calculator.data.CalculatorPointsRepository
import com.belvarex.e2etrackingflow.calculator.domain.model.PointsResult
import com.belvarex.e2etrackingflow.calculator.domain.model.requests.NutritionRequest
import com.belvarex.e2etrackingflow.calculator.exceptions.CalculatorExceptionFactory
import com.belvarex.e2etrackingflow.calculator.exceptions.EmptyPointsException
import com.belvarex.e2etrackingflow.calculator.exceptions.EmptyPointsPreciseException
import com.belvarex.e2etrackingflow.calculator.exceptions.EmptyResultException
import java.util.concurrent.CancellationException

class CalculatorPointsUseCase(
    private val repository: CalculatorPointsRepository
) {
    suspend fun getPointsFood(request: NutritionRequest): PointsResult {
        val points = try {
            repository.getPointsFood(request)
        } catch (e: CancellationException) {
            throw e
        } catch (t: Throwable) {
            throw CalculatorExceptionFactory.createException(t, "Error fetching food points")
        }
        validatePointsResult(points)

        return points
    }

    @Throws(
        EmptyResultException::class,
        EmptyPointsException::class,
        EmptyPointsPreciseException::class
    )
    /**
     * The order matters: a null result or two empty lists gives EmptyResultException before the
     * single-list checks run. For example, empty points with non-empty pointsPrecise gives
     * EmptyPointsException.
     */
    private fun validatePointsResult(points: PointsResult?) {
        if (points == null) {
            throw EmptyResultException()
        }
        if (points.points.isEmpty() && points.pointsPrecise.isEmpty()) {
            throw EmptyResultException()
        }
        // Both single-list exceptions carry the same message, so callers have to tell them apart
        // by type.
        if (points.points.isEmpty()) {
            throw EmptyPointsException("No points in the response")
        }
        if (points.pointsPrecise.isEmpty()) {
            throw EmptyPointsPreciseException("No points in the response")
        }
    }
}
