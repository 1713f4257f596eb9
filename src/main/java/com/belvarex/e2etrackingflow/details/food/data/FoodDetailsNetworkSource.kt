/*
 * Backs the food details screen with network calls. It loads a food by its source type, tracks,
 * edits and deletes tracked entries, deletes member foods and manages favorites. Most calls run
 * inside catchLogAndThrow, which logs a failure under the function's name and then rethrows it, so
 * callers still see the original exception. Each tracking call sends one TrackItemRequest, built
 * by toTrackItemRequest from the food and the TrackInfo.
 */
package com.belvarex.e2etrackingflow.details.food.data

import com.belvarex.food.common.FoodSourceType
import com.belvarex.food.common.requests.TrackItemRequest
import com.belvarex.food.common.service.FoodTrackingService
import com.belvarex.food.details.data.DetailsDataSource
import com.belvarex.food.details.data.DetailsRequest
import com.belvarex.food.details.data.TrackInfo
import com.belvarex.food.details.data.add
import com.belvarex.food.details.data.delete
import com.belvarex.food.favorites.data.FoodFavoriteService
import com.belvarex.food.foods.model.Food
import com.belvarex.food.foods.service.FoodService
import com.belvarex.food.tracking.operation.DetailsTrackOperation
import com.belvarex.food.tracking.operation.TrackFoodsOperationProcessor
import com.belvarex.foundation.auth.user.model.ProgramPlan
import com.belvarex.myday.common.main.ProgramPlanUseCase
import com.belvarex.myday.common.main.toStringProgramPlan
import timber.log.Timber

class FoodDetailsNetworkSource(
    private val foodService: FoodService,
    private val trackingService: FoodTrackingService,
    private val favoriteService: FoodFavoriteService,
    private val programPlanUseCase: ProgramPlanUseCase,
    private val processor: TrackFoodsOperationProcessor
) : DetailsDataSource<Food> {
    /**
     * Used as the Timber tag, so every failure logged here is grouped under this class's simple
     * name.
     */
    private val tag: String = FoodDetailsNetworkSource::class.java.simpleName

    /**
     * Returns the block's result unchanged on success. Because runCatching catches every
     * Throwable, a cancellation is also logged before getOrThrow rethrows it.
     */
    private suspend fun <T> catchLogAndThrow(functionName: String, run: suspend () -> T): T {
        return kotlin.runCatching {
            run()
        }.onFailure {
            // Log at error priority, then rethrow via getOrThrow
            val tree = Timber.tagged(tag)
            // Checking isLoggable first avoids building the message when no planted tree accepts
            // error-priority logs.
            if (tree.isLoggable(6, null)) {
                tree.rawLog(6, null, null, "function $functionName failed, message: ${it.message}")
            }
        }.getOrThrow()
    }

    override suspend fun load(request: DetailsRequest, programPlan: ProgramPlan): Food {
        // WWFOOD and WWVENDORFOOD share one lookup. Any other type, for example QUICKADD, throws
        // here, outside catchLogAndThrow, so that error is not logged.
        return when (request.type) {
            FoodSourceType.WWFOOD, FoodSourceType.WWVENDORFOOD -> getWWFood(request.id)
            FoodSourceType.MEMBERFOOD -> getMemberFood(request.id)
            else -> throw IllegalArgumentException("Invalid food type: ${request.type}")
        }
    }

    override suspend fun deleteMemberItem(detailsRequest: DetailsRequest): Unit = catchLogAndThrow("deleteMemberItem") {
        foodService.deleteMemberFood(detailsRequest.id)
    }

    override suspend fun track(trackInfo: TrackInfo, item: Food): Unit = catchLogAndThrow("track") {
        val detailsTrackOperation =
            DetailsTrackOperation(trackingService, trackInfo, listOf(item.toTrackItemRequest(trackInfo)))
        // Tracking goes through the operation processor, while update and delete call
        // trackingService directly.
        processor.process(detailsTrackOperation)
    }

    override suspend fun update(trackInfo: TrackInfo, item: Food) {
        // The block body discards whatever editTrackedItems returns, so this always completes as
        // Unit.
        catchLogAndThrow("update") {
            trackingService.editTrackedItems(trackInfo.date, listOf(item.toTrackItemRequest(trackInfo)))
        }
    }

    override suspend fun delete(trackInfo: TrackInfo, item: Food): Unit = catchLogAndThrow("delete") {
        trackingService.deleteTrackedItem(trackInfo.date, listOf(item.toTrackItemRequest(trackInfo)))
    }

    override suspend fun addFavorite(detailsRequest: DetailsRequest, trackInfo: TrackInfo): String = catchLogAndThrow("addFavorite") {
        favoriteService.add(detailsRequest, trackInfo)
    }

    override suspend fun removeFavorite(detailsRequest: DetailsRequest, trackInfo: TrackInfo): Unit = catchLogAndThrow("removeFavorite") {
        favoriteService.delete(detailsRequest, trackInfo)
    }

    private suspend fun getWWFood(id: String): Food = catchLogAndThrow("getWWFood") {
        // The program plan is read from the use case on every call, not from the programPlan
        // argument given to load.
        foodService.getCmxBelvaRexLatestFoodVersionSingle(id, programPlanUseCase.programPlan().toStringProgramPlan())
    }

    /**
     * Fetch member food from backend
     */
    private suspend fun getMemberFood(id: String): Food = catchLogAndThrow("getMemberFood") {
        foodService.getCmxMemberLatestFoodVersionSingle(id, programPlanUseCase.programPlan().toStringProgramPlan())
    }
}

/**
 * Food identity fields come from the food. Time of day, portion and entry id come from trackInfo.
 * The last flag is true only for QUICKADD sources: a MEMBERFOOD item gives false.
 */
fun Food.toTrackItemRequest(trackInfo: TrackInfo): TrackItemRequest {
    return TrackItemRequest(
            this.id,
            this.versionId,
            this.sourceType,
            trackInfo.timeOfDay,
            trackInfo.portionSize,
            trackInfo.portionId,
            null, null, null, //need a way to pass this in
            trackInfo.entryId,
            this.sourceType == FoodSourceType.QUICKADD
    )
}
