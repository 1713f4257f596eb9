/*
 * Creates a member food through the repository, rethrowing coroutine cancellation untouched and
 * converting every other failure into a calculator exception through the exception factory.
 */
package com.belvarex.e2etrackingflow.calculator.domain.usecase

import com.belvarex.e2etrackingflow.calculator.data.FoodRepository
import com.belvarex.e2etrackingflow.calculator.exceptions.CalculatorExceptionFactory
import com.belvarex.food.common.requests.FoodItemRequest
import com.belvarex.food.foods.model.Food
import java.util.concurrent.CancellationException

class CalculatorFoodUseCase(
    private val repository: FoodRepository
) {
    suspend fun createMemberFood(foodItemRequest: FoodItemRequest): Food {
        return try {
            repository.createMemberFood(foodItemRequest)
        } catch (e: CancellationException) {
            throw e
        } catch (t: Throwable) {
            throw CalculatorExceptionFactory.createException(t, "Error creating member food")
        }
    }
}
