/*
 * Loads the full details of a food, recipe or member food, picking the endpoint from the item's
 * source type and caching results by item id. Each result takes its isGlpApproved flag from the
 * requesting item, since the service reply does not set it. Network failures, HTTP failures and
 * unsupported types reach callers as FailedException.
 */
package com.belvarex.glp1.nutrition.net

import androidx.annotation.VisibleForTesting
import com.belvarex.datetime.DateRepository
import com.belvarex.functional.SuspendLruCache
import com.belvarex.glp1.nutrition.model.FoodSourceType
import com.belvarex.glp1.nutrition.model.Item
import com.belvarex.glp1.nutrition.model.ItemDetails
import kotlinx.coroutines.flow.Flow
import retrofit2.HttpException
import java.io.IOException

class FoodRepository(
    @VisibleForTesting internal val foodService: FoodService,
    private val dateRepo: DateRepository = DateRepository
) {

    private val foodDetailsCache = SuspendLruCache<Item.Id, ItemDetails>(16)

    suspend fun getFoodDetails(item: Item): Flow<ItemDetails> = foodDetailsCache.getFlow(item.id) {
        try {
            when (item.sourceType) {
                FoodSourceType.MEMBERFOOD -> foodService.getMemberFoodDetails(item.id, programPlan = "maxpointsSimple")
                FoodSourceType.WWFOOD, FoodSourceType.WWVENDORFOOD -> foodService.getFoodDetails(item.id, programPlan = "maxpointsSimple")
                FoodSourceType.MEMBERRECIPE, FoodSourceType.WWRECIPE -> foodService.getRecipeDetails(item.id, programPlan = "maxpointsSimple")
                // Meals and unsupported items throw before any request is made. This exception is
                // not caught below, so it reaches the caller unchanged.
                FoodSourceType.MEMBERMEAL,
                FoodSourceType.WWMEAL,
                FoodSourceType.UNSUPPORTED -> throw FailedException(IllegalArgumentException("Unsupported item type ${item.sourceType} for item: $item"))
            }.copy(isGlpApproved = item.isGlpApproved)
        } catch (e: HttpException) {
            // HttpException covers non-success status codes and IOException covers transport
            // failures. Other errors, such as decoding errors, pass through unwrapped.
            throw FailedException(e)
        } catch (e: IOException) {
            throw FailedException(e)
        }
    }

    /**
     * The original failure is exposed as cause so callers can inspect it.
     */
    class FailedException(override val cause: Throwable) : Exception()
}
