/*
 * Declares the calculator's food persistence contract: updating or creating a member food emits
 * the resulting Food, while saving a scanned food emits the raw response body.
 */
package com.belvarex.food.calculator.data

import com.belvarex.food.common.requests.FoodItemRequest
import com.belvarex.food.common.requests.ScannedFoodRequest
import com.belvarex.food.foods.model.Food
import io.reactivex.Single
import okhttp3.ResponseBody

interface CalculatorFoodRepository {
    fun updateMemberFood(foodId: String,
                         foodItemRequest: FoodItemRequest): Single<Food>
    fun createMemberFood(foodItemRequest: FoodItemRequest): Single<Food>
    fun createScannedFood(scannedItemRequest: ScannedFoodRequest): Single<ResponseBody>
}
