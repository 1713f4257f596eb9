/*
 * Implements the calculator repository by forwarding each call unchanged to the ModelManagerFoods
 * given at construction, so success values and errors reach callers as the manager's own Single.
 */
package com.belvarex.food.calculator.data

import com.belvarex.food.common.manager.ModelManagerFoods
import com.belvarex.food.common.requests.FoodItemRequest
import com.belvarex.food.common.requests.ScannedFoodRequest
import com.belvarex.food.foods.model.Food
import io.reactivex.Single
import okhttp3.ResponseBody

class CalculatorFoodRepositoryImpl(private val modelManagerFoods: ModelManagerFoods) : CalculatorFoodRepository {
    override fun updateMemberFood(foodId: String, foodItemRequest: FoodItemRequest): Single<Food> = modelManagerFoods.updateMemberFood(foodId, foodItemRequest)

    override fun createMemberFood(foodItemRequest: FoodItemRequest): Single<Food> = modelManagerFoods.createMemberFood(foodItemRequest)

    /**
     * The parameter is named request here but scannedItemRequest in the interface; named-argument
     * callers must use whichever name matches the declared type.
     */
    override fun createScannedFood(request: ScannedFoodRequest): Single<ResponseBody> = modelManagerFoods.createScannedFood(request)
}
