/*
 * Implements DetailsDataSource for Meal by loading two kinds of meal from a meal service and by
 * tracking, editing, deleting and favoriting them through tracking and favorite services.
 * Extension functions turn a Meal into TrackItemRequest lists: full requests from its items, full
 * requests from its tracked items, and entry-id-only requests for deletion. Tracking goes through
 * a TrackFoodsOperationProcessor as a DetailsTrackOperation, while update and delete call the
 * tracking service directly with the tracking date. Every service call is wrapped in
 * catchLogAndThrow, so failures are logged under the class tag and then reach the caller
 * unchanged.
 */
package com.belvarex.e2etrackingflow.details.meal.data

import com.belvarex.e2etrackingflow.data.models.Meal
import com.belvarex.food.common.requests.TrackItemRequest
import com.belvarex.e2etrackingflow.data.MealService
import com.belvarex.e2etrackingflow.utils.QueryMapBuilder
import com.belvarex.food.common.FoodSourceType
import com.belvarex.food.common.service.FoodTrackingService
import com.belvarex.food.common.toStringProgramPlan
import com.belvarex.food.details.data.DetailsDataSource
import com.belvarex.food.details.data.DetailsRequest
import com.belvarex.food.details.data.TrackInfo
import com.belvarex.food.details.data.add
import com.belvarex.food.details.data.delete
import com.belvarex.food.favorites.data.FoodFavoriteService
import com.belvarex.food.tracking.operation.DetailsTrackOperation
import com.belvarex.food.tracking.operation.TrackFoodsOperationProcessor
import com.belvarex.foundation.auth.user.model.ProgramPlan
import timber.log.Timber

/**
 * Builds one request per meal item, pairing the item's id, version, type, quantity, portion and
 * entry id with the meal's timeOfDay, id, versionId and sourceType; a meal with no items gives an
 * empty list.
 */
fun Meal.toItemRequests(): List<TrackItemRequest> {
    return items.map { item ->
        TrackItemRequest(
                item.itemId,
                item.itemVersionId,
                item.itemType,
                timeOfDay,
                item.quantity,
                item.portionId,
                id,
                versionId,
                sourceType,
                item.entryId,
                null
        )
    }
}

/**
 * Only a null trackedItems falls back; a non-null but empty list maps to an empty request list.
 */
fun Meal.toTrackItemRequests(): List<TrackItemRequest> {
    // Falls back to the meal's items when nothing has been tracked yet
    return this.trackedItems?.map { item ->
        TrackItemRequest(
                item.id,
                item.versionId,
                item.sourceType,
                timeOfDay,
                item.quantity,
                item.portionId,
                id,
                versionId,
                sourceType,
                item.entryId,
                null
        )
    } ?: toItemRequests()
}

/**
 * Returns null when trackedItems is null; each request keeps only the entry id and whether the
 * item is a quick add.
 */
fun Meal.toDeleteTrackItemRequests(): List<TrackItemRequest>? {
    return this.trackedItems?.map { item ->
        TrackItemRequest(
                item.entryId,
                item.isQuickAdd()
        )
    }
}

class MealDetailsNetworkSource(
    private val mealService: MealService,
    private val trackingService: FoodTrackingService,
    private val favoriteService: FoodFavoriteService,
    private val processor: TrackFoodsOperationProcessor
) : DetailsDataSource<Meal> {

    /**
     * Simple class name used as the log tag in catchLogAndThrow.
     */
    private val tag = MealDetailsNetworkSource::class.java.simpleName

    /**
     * Built once and shared by all four meal fetches so each asks for full details.
     */
    private val fullDetails = QueryMapBuilder().withFullDetails(true).map()

    /**
     * Only WWMEAL and MEMBERMEAL are accepted; any other type throws IllegalArgumentException
     * before any network call.
     */
    override suspend fun load(request: DetailsRequest, programPlan: ProgramPlan) =
        when (request.type) {
            FoodSourceType.WWMEAL -> getWWMeal(request.latestVersion(), programPlan)
            FoodSourceType.MEMBERMEAL -> getMemberMeal(request.latestVersion(), programPlan)
            else -> throw IllegalArgumentException("Invalid meal type: ${request.type}")
        }

    /**
     * Removes the member meal itself by id, not its tracked entries.
     */
    override suspend fun deleteMemberItem(detailsRequest: DetailsRequest) {
        catchLogAndThrow("deleteMemberItem") { mealService.deleteMemberMeal(detailsRequest.id) }
    }

    /**
     * Sends the tracked-item requests, or the meal's items if nothing is tracked, through the
     * processor rather than calling the tracking service directly.
     */
    override suspend fun track(trackInfo: TrackInfo, item: Meal) {
        catchLogAndThrow("track") {
            processor.process(
                DetailsTrackOperation(trackingService, trackInfo, item.toTrackItemRequests())
            )
        }
    }

    override suspend fun update(trackInfo: TrackInfo, item: Meal) {
        catchLogAndThrow("update") {
            // Edits entries on the tracking date using the same request list that track builds.
            trackingService.editTrackedItems(trackInfo.date, item.toTrackItemRequests())
        }
    }

    override suspend fun delete(trackInfo: TrackInfo, item: Meal) {
        // This IllegalStateException is raised outside catchLogAndThrow, so it reaches the caller
        // without being logged.
        val deleteItems = item.toDeleteTrackItemRequests() ?: error("No items found to remove")
        catchLogAndThrow("delete") { trackingService.deleteTrackedItem(trackInfo.date, deleteItems) }
    }

    /**
     * Expression body returns whatever favoriteService.add returns, whereas removeFavorite returns
     * Unit.
     */
    override suspend fun addFavorite(detailsRequest: DetailsRequest, trackInfo: TrackInfo) =
        catchLogAndThrow("addFavorite") { favoriteService.add(detailsRequest, trackInfo) }

    override suspend fun removeFavorite(detailsRequest: DetailsRequest, trackInfo: TrackInfo) {
        catchLogAndThrow("removeFavorite") { favoriteService.delete(detailsRequest, trackInfo) }
    }

    private suspend fun getWWMeal(request: DetailsRequest, programPlan: ProgramPlan): Meal {
        return catchLogAndThrow("getWWMeal") {
            // An empty version selects the latest-version call, which takes no program plan;
            // otherwise the specific version is fetched with the plan string.
            if (request.version.isEmpty()) mealService.getBelvaRexLatestMealVersionKt(
                request.id,
                fullDetails
            ) else mealService.getBelvaRexSpecificMealVersion(
                request.id,
                request.version,
                programPlan.toStringProgramPlan(),
                fullDetails
            )
        }
    }

    private suspend fun getMemberMeal(request: DetailsRequest, programPlan: ProgramPlan): Meal {
        return catchLogAndThrow("getMemberMeal") {
            // Unlike getWWMeal, both branches here pass the program plan.
            if (request.version.isEmpty()) mealService.getMemberLatestMealVersion(
                request.id, programPlan.toStringProgramPlan(), fullDetails
            ) else mealService.getMemberSpecificMealVersion(
                request.id,
                request.version,
                programPlan.toStringProgramPlan(),
                fullDetails
            )
        }
    }

    /**
     * Runs [run], logging any failure as an error under [functionName] before rethrowing it.
     */
    private suspend fun <T> catchLogAndThrow(
        functionName: String,
        run: suspend () -> T
    ): T {
        return try {
            // Catches every Throwable, coroutine CancellationException included, but always
            // rethrows it, so cancellation still propagates.
            run()
        } catch (ex: Throwable) {
            Timber.tagged(tag).e { "function $functionName failed, message: ${ex.message}" }
            // Rethrows the same instance, so callers see the original type and stack trace.
            throw ex
        }
    }
}
