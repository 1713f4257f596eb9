/*
 * Food cache source that widens the base invalidation to the list caches.
 */
package com.belvarex.food.details.food.data

import com.belvarex.food.common.cache.Cache
import com.belvarex.food.common.model.ListResponse
import com.belvarex.food.common.model.TrackedItem
import com.belvarex.food.details.data.DetailsLocalSource
import com.belvarex.food.details.data.DetailsRequest
import com.belvarex.food.foods.model.Food
import com.belvarex.foundation.auth.user.model.ProgramPlan

class FoodDetailsLocalSource(
    cache: Cache<Food>,
    private val favoritesCache: Cache<ListResponse<TrackedItem>>,
    private val memberFoodItemListCache: Cache<ListResponse<Food>>,
    private val memberScannedItemListCache: Cache<ListResponse<Food>>
) : DetailsLocalSource<Food>(cache) {

    override suspend fun invalidateCache(detailsRequest: DetailsRequest, programPlan: ProgramPlan) {
        // The base cache is cleared first. Then the member food, scanned food and favorites lists
        // are emptied, so none of them still shows the changed food.
        super.invalidateCache(detailsRequest, programPlan)
        memberFoodItemListCache.clear()
        memberScannedItemListCache.clear()
        favoritesCache.clear()
    }
}
