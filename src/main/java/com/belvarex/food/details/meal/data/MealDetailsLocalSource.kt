/*
 * Caches meal details through the shared details local source; invalidating a meal also clears the
 * whole member meal list cache, not just one entry.
 */
package com.belvarex.food.details.meal.data

import com.belvarex.food.common.cache.Cache
import com.belvarex.food.common.model.ListResponse
import com.belvarex.food.details.data.DetailsLocalSource
import com.belvarex.food.details.data.DetailsRequest
import com.belvarex.food.meals.model.Meal
import com.belvarex.foundation.auth.user.model.ProgramPlan

class MealDetailsLocalSource(cache: Cache<Meal>, private val memberMealItemListCache: Cache<ListResponse<Meal>>)
    : DetailsLocalSource<Meal>(cache) {


    override suspend fun invalidateCache(detailsRequest: DetailsRequest, programPlan: ProgramPlan) {
        super.invalidateCache(detailsRequest, programPlan)
        // Empties every cached list, whatever the request id.
        memberMealItemListCache.clear()
    }
}
