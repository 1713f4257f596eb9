/*
 * Loads, tracks, edits, deletes and favorites meals over the network for the details screen. load
 * chooses the service call from the request's source type and whether a version is given. track,
 * update and delete turn a meal into item requests with the extension functions at the end of the
 * file, and favorites go straight to the favorite service. Tracking goes through the operation
 * processor, while update and delete call the tracking service directly.
 */
package com.belvarex.food.details.meal.data

import com.belvarex.food.common.FoodSourceType
import com.belvarex.food.common.toStringProgramPlan
import com.belvarex.food.common.service.FoodTrackingService
import com.belvarex.food.common.util.QueryMapBuilder
import com.belvarex.food.details.data.DetailsDataSource
import com.belvarex.food.details.data.DetailsRequest
import com.belvarex.food.details.data.TrackInfo
import com.belvarex.food.details.data.add
import com.belvarex.food.details.data.delete
import com.belvarex.food.common.requests.TrackItemRequest
import com.belvarex.food.favorites.data.FoodFavoriteService
import com.belvarex.food.foods.service.MealService
import com.belvarex.food.meals.model.Meal
import com.belvarex.food.tracking.operation.DetailsTrackOperation
import com.belvarex.food.tracking.operation.TrackFoodsOperationProcessor
import com.belvarex.foundation.auth.user.model.ProgramPlan

class MealDetailsNetworkSource(private val mealService: MealService,
                               private val trackingService: FoodTrackingService,
                               private val favoriteService: FoodFavoriteService,
                               private val processor: TrackFoodsOperationProcessor)
    : DetailsDataSource<Meal> {

    /**
     * Built once and passed to every meal fetch so each response carries full details.
     */
    private val fullDetails = QueryMapBuilder().withFullDetails(true).map()

    override suspend fun load(request: DetailsRequest, programPlan: ProgramPlan): Meal {
        // Only the two meal source types are accepted; any other type throws before a network call
        // is made.
        return when (request.type) {
            FoodSourceType.WWMEAL -> getWWMeal(request.latestVersion(), programPlan)
            FoodSourceType.MEMBERMEAL -> getMemberMeal(request.latestVersion(), programPlan)
            else -> throw IllegalArgumentException("Invalid meal type: ${request.type}")
        }
    }

    override suspend fun deleteMemberItem(detailsRequest: DetailsRequest) {
        mealService.deleteMemberMeal(detailsRequest.id)
    }

    override suspend fun track(trackInfo: TrackInfo, item: Meal) {
        // Wraps the requests in a DetailsTrackOperation and hands it to the processor instead of
        // calling the tracking service here.
        processor.process(DetailsTrackOperation(trackingService, trackInfo, item.toTrackItemRequests()))
    }

    override suspend fun update(trackInfo: TrackInfo, item: Meal) {
        trackingService.editTrackedItems(trackInfo.date, item.toTrackItemRequests())
    }

    override suspend fun delete(trackInfo: TrackInfo, item: Meal) {
        // A meal with no trackedItems yields null and throws; an empty list is not null, so the
        // service is still called with no items.
        item.toDeleteTrackItemRequests()?.let { items ->
            trackingService.deleteTrackedItem(trackInfo.date, items)
        } ?: throw IllegalStateException("No items found to remove")
    }

    override suspend fun addFavorite(detailsRequest: DetailsRequest, trackInfo: TrackInfo): String {
        return favoriteService.add(detailsRequest, trackInfo)
    }

    override suspend fun removeFavorite(detailsRequest: DetailsRequest, trackInfo: TrackInfo) {
        favoriteService.delete(detailsRequest, trackInfo)
    }

    private suspend fun getWWMeal(request: DetailsRequest, programPlan: ProgramPlan): Meal {
        // An empty version means the latest one; the latest BelvaRex call is the only one of the
        // four fetches that takes no program plan.
        return if (request.version.isEmpty()) {
            mealService.getBelvaRexLatestMealVersionKt(request.id, fullDetails)
        } else {
            mealService.getBelvaRexSpecificMealVersion(request.id, request.version, programPlan.toStringProgramPlan(),
                    fullDetails)
        }
    }

    private suspend fun getMemberMeal(request: DetailsRequest, programPlan: ProgramPlan): Meal {
        return if (request.version.isEmpty()) {
            mealService.getMemberLatestMealVersion(request.id, programPlan.toStringProgramPlan(), fullDetails)
        } else {
            mealService.getMemberSpecificMealVersion(request.id, request.version, programPlan.toStringProgramPlan(),
                    fullDetails)
        }
    }
}

/**
 * Builds one request per meal item from that item's fields, copying the meal's id, version, source
 * type and time of day onto each.
 */
fun Meal.toItemRequests(): List<TrackItemRequest> = items.map {
    TrackItemRequest(it.itemId, it.itemVersionId,
            it.itemType, timeOfDay = timeOfDay, portionSize = it.quantity,
            portionId = it.portionId, mealId = id, mealVersionId = versionId, mealType = sourceType, entryId = it.entryId, isQuickAdd = null)
}

/**
 * Uses trackedItems when present and falls back to toItemRequests only when it is null; an empty
 * trackedItems list gives an empty result, not the fallback.
 */
fun Meal.toTrackItemRequests(): List<TrackItemRequest> = trackedItems?.map {
    // Each item is sent with its own versionId; the meal's versionId goes in mealVersionId.
    TrackItemRequest(it.id, it.versionId,
            it.sourceType, timeOfDay = timeOfDay, portionSize = it.quantity,
            portionId = it.portionId, mealId = id, mealVersionId = versionId, mealType = sourceType, entryId = it.entryId, isQuickAdd = null)
} ?: toItemRequests()


/**
 * Delete requests carry only the entry id and quick-add flag; returns null when the meal has no
 * trackedItems.
 */
fun Meal.toDeleteTrackItemRequests(): List<TrackItemRequest>? = trackedItems?.map {
    TrackItemRequest(it.entryId, it.isQuickAdd())
}
