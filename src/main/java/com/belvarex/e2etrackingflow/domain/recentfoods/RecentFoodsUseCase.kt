/*
 * Declares how recent foods are fetched: either as a list bounded by limit, offset and day count,
 * each optional and null by default, or filtered by a time of day that may be null.
 */
package com.belvarex.e2etrackingflow.domain.recentfoods

import com.belvarex.e2etrackingflow.data.models.RecentFoods
import com.belvarex.food.common.model.TimeOfDay

interface RecentFoodsUseCase {
    suspend fun getRecentFoods(
        limit: Int? = null,
        offset: Int? = null,
        numberOfDays: Int? = null
    ): RecentFoods

    suspend fun getRecentFoodsByMealtime(timeOfDay: TimeOfDay?): RecentFoods
}
