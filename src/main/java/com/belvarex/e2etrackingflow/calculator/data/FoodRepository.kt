package com.belvarex.e2etrackingflow.calculator.data

import com.belvarex.food.common.requests.FoodItemRequest
import com.belvarex.food.foods.model.Food

/**
 * Contract for creating a member food through the food service layer.
 */
interface FoodRepository {

    /**
     * Create a member food
     *
     * @param request object
     * @return a Food object.
     */
    suspend fun createMemberFood(request: FoodItemRequest): Food
}
