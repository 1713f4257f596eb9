/*
 * Remote source for food details: it loads a food by source type, logs, edits and deletes tracked
 * entries, deletes member foods and manages favorites. Logging goes through the operation
 * processor, while edit and delete call the tracking service directly. Each of these three sends a
 * one-element list built by toTrackItemRequest. Loads fetch the current program plan from the use
 * case and send it as a string.
 */
package com.belvarex.food.details.food.data

import com.belvarex.food.common.FoodSourceType
import com.belvarex.food.common.toStringProgramPlan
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

class FoodDetailsNetworkSource(
    private val foodService: FoodService,
    private val trackingService: FoodTrackingService,
    private val favoriteService: FoodFavoriteService,
    private val programPlanUseCase: ProgramPlanUseCase,
    private val processor: TrackFoodsOperationProcessor
) : DetailsDataSource<Food> {
    override suspend fun load(request: DetailsRequest, programPlan: ProgramPlan): Food {
        return when (request.type) {
            // Plain and vendor foods use the same lookup. Any other type, QUICKADD included,
            // throws.
            FoodSourceType.WWFOOD, FoodSourceType.WWVENDORFOOD -> getWWFood(request.id)
            FoodSourceType.MEMBERFOOD -> getMemberFood(request.id)
            else -> throw IllegalArgumentException("Invalid food type: ${request.type}")
        }
    }

    override suspend fun deleteMemberItem(detailsRequest: DetailsRequest) {
        foodService.deleteMemberFood(detailsRequest.id)
    }

    override suspend fun track(trackInfo: TrackInfo, item: Food) {
        // A new entry is wrapped in a DetailsTrackOperation and handed to the processor, not sent
        // straight to the tracking service.
        processor.process(
            DetailsTrackOperation(
                trackingService,
                trackInfo,
                listOf(item.toTrackItemRequest(trackInfo))
            )
        )
    }

    override suspend fun update(trackInfo: TrackInfo, item: Food) {
        trackingService.editTrackedItems(
            trackInfo.date, listOf(item.toTrackItemRequest(trackInfo))
        )
    }

    /**
     * The entry is found by trackInfo.date. For a moved entry, that is the original date chosen by
     * the use case.
     */
    override suspend fun delete(trackInfo: TrackInfo, item: Food) {
        trackingService.deleteTrackedItem(
            trackInfo.date, listOf(item.toTrackItemRequest(trackInfo))
        )
    }

    /**
     * The string returned by the favorites service is passed back unchanged.
     */
    override suspend fun addFavorite(detailsRequest: DetailsRequest, trackInfo: TrackInfo): String {
        return favoriteService.add(detailsRequest, trackInfo)
    }

    override suspend fun removeFavorite(detailsRequest: DetailsRequest, trackInfo: TrackInfo) {
        favoriteService.delete(detailsRequest, trackInfo)
    }

    private suspend fun getWWFood(id: String) = foodService.getCmxBelvaRexLatestFoodVersionSingle(id, programPlanUseCase.programPlan().toStringProgramPlan())

    private suspend fun getMemberFood(id: String) = foodService.getCmxMemberLatestFoodVersionSingle(id, programPlanUseCase.programPlan().toStringProgramPlan())
}
