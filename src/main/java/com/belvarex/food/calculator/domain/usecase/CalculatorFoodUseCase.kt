/*
 * Passes member food creation and updates through to FoodRepository and returns its Food
 * unchanged. Any failure other than cancellation is rethrown as the exception
 * CalculatorExceptionFactory builds from the cause and a message.
 */
package com.belvarex.food.calculator.domain.usecase

import com.belvarex.food.calculator.exceptions.CalculatorExceptionFactory
import com.belvarex.food.common.requests.FoodItemRequest
import com.belvarex.food.foods.data.FoodRepository
import com.belvarex.food.foods.model.Food
import java.util.concurrent.CancellationException

class CalculatorFoodUseCase(private val repository: FoodRepository) {
    suspend fun createMemberFood(foodItemRequest: FoodItemRequest): Food =
        try {
            repository.createMemberFood(foodItemRequest)
        } catch (cause: CancellationException) {
            throw cause
        } catch (cause: Throwable) {
            throw CalculatorExceptionFactory.createException(cause, "Error creating member food")
        }

    suspend fun updateMemberFood(
        foodId: String,
        foodItemRequest: FoodItemRequest,
    ): Food =
        try {
            repository.updateMemberFood(foodId, foodItemRequest)
        } catch (cause: CancellationException) {
            throw cause
        } catch (cause: Throwable) {
            throw CalculatorExceptionFactory.createException(cause, "Error creating member food")
        }
}
