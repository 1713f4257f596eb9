/*
 * Creates a member food by first logging the request at debug level under a fixed tag and then
 * delegating to the food service.
 */
package com.belvarex.e2etrackingflow.calculator.data

import com.belvarex.food.common.requests.FoodItemRequest
import com.belvarex.food.foods.model.Food
import com.belvarex.food.foods.service.FoodService
import timber.log.Timber
import timber.log.Tree

class FoodRepositoryImpl(
    private val foodService: FoodService
) : FoodRepository {

    override suspend fun createMemberFood(request: FoodItemRequest): Food {

        // 3 is the debug priority
        val tree: Tree = Timber.tagged("FoodRepositoryImpl")
        // The string template sits inside this check, so the request text is only built when debug
        // output is enabled.
        if (tree.isLoggable(3, null)) {
            tree.rawLog(3, null, null, "createMemberFood: request=$request")
        }

        return foodService.createMemberFood(request)
    }
}
