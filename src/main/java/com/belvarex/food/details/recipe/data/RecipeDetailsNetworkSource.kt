/*
 * Loads recipes for a details screen and sends their tracking, editing, deletion and favorite
 * actions to remote services. Every service call runs inside catchLogAndThrow, which logs the
 * failing method's name and rethrows, so callers still receive the original exception. Loading
 * picks the WW or member recipe endpoint by the request's source type, and both ask for full
 * details under the current program plan. Tracking is handed to an operation processor, while
 * update and delete call the tracking service directly; all three build a one-element request list
 * with toTrackItemRequest.
 */
package com.belvarex.food.details.recipe.data

import com.belvarex.food.common.FoodSourceType
import com.belvarex.food.common.service.FoodTrackingService
import com.belvarex.food.common.requests.TrackItemRequest
import com.belvarex.food.common.toStringProgramPlan
import com.belvarex.food.common.util.QueryMapBuilder
import com.belvarex.food.details.data.DetailsDataSource
import com.belvarex.food.details.data.DetailsRequest
import com.belvarex.food.details.data.TrackInfo
import com.belvarex.food.details.data.add
import com.belvarex.food.details.data.delete
import com.belvarex.food.favorites.data.FoodFavoriteService
import com.belvarex.food.foods.service.RecipeService
import com.belvarex.food.recipes.model.Recipe
import com.belvarex.food.tracking.operation.DetailsTrackOperation
import com.belvarex.food.tracking.operation.TrackFoodsOperationProcessor
import com.belvarex.foundation.auth.user.model.ProgramPlan
import com.belvarex.myday.common.main.ProgramPlanUseCase

import timber.log.Timber

class RecipeDetailsNetworkSource(
    private val recipeService: RecipeService,
    private val trackingService: FoodTrackingService,
    private val favoriteService: FoodFavoriteService,
    private val programPlanUseCase: ProgramPlanUseCase,
    private val processor: TrackFoodsOperationProcessor
) : DetailsDataSource<Recipe> {

    private val tag = RecipeDetailsNetworkSource::class.java.simpleName
    /**
     * The function name is used only in the log line; the caught exception is rethrown as the same
     * object, so the wrapper adds a log entry without changing the result or the failure.
     */
    private suspend fun <T> catchLogAndThrow(
        functionName: String,
        apiCall: suspend () -> T
    ): T {
        try {
            return apiCall()
        } catch (e: Throwable) {
            Timber.tagged(tag).e("function $functionName failed, message: ${e.message}")
            throw e
        }
    }

    override suspend fun deleteMemberItem(detailsRequest: DetailsRequest) {
        catchLogAndThrow(::deleteMemberItem.name) {
            recipeService.deleteMemberRecipe(detailsRequest.id)
        }
    }

    /**
     * Only WWRECIPE and MEMBERRECIPE can be loaded here; any other type, such as QUICKADD, throws
     * IllegalArgumentException before any network call is made.
     */
    override suspend fun load(request: DetailsRequest, programPlan: ProgramPlan): Recipe {
        return when (request.type) {
            FoodSourceType.WWRECIPE -> getWWRecipe(request.id)
            FoodSourceType.MEMBERRECIPE -> getMemberRecipe(request.id)
            else -> throw IllegalArgumentException("Invalid recipe type: ${request.type}")
        }
    }

    /**
     * Unlike update and delete, tracking builds a DetailsTrackOperation and lets the processor run
     * it, rather than calling the tracking service itself.
     */
    override suspend fun track(trackInfo: TrackInfo, item: Recipe) {
        catchLogAndThrow(::track.name) {
            val operation =
                DetailsTrackOperation(
                    trackingService,
                    trackInfo,
                    listOf(item.toTrackItemRequest(trackInfo))
                )
            processor.process(operation)
        }
    }

    override suspend fun update(trackInfo: TrackInfo, item: Recipe) {
        catchLogAndThrow(::update.name) {
            trackingService.editTrackedItems(
                trackInfo.date,
                listOf(item.toTrackItemRequest(trackInfo))
            )
        }
    }

    override suspend fun delete(trackInfo: TrackInfo, item: Recipe) {
        catchLogAndThrow(::delete.name) {
            trackingService.deleteTrackedItem(
                trackInfo.date,
                listOf(item.toTrackItemRequest(trackInfo))
            )
        }
    }

    /**
     * The String produced by favoriteService.add is returned to the caller unchanged.
     */
    override suspend fun addFavorite(detailsRequest: DetailsRequest, trackInfo: TrackInfo): String {
        return catchLogAndThrow(::addFavorite.name) {
            favoriteService.add(detailsRequest, trackInfo)
        }
    }

    override suspend fun removeFavorite(detailsRequest: DetailsRequest, trackInfo: TrackInfo) {
        catchLogAndThrow(::removeFavorite.name) {
            favoriteService.delete(detailsRequest, trackInfo)
        }
    }

    /**
     * Both loaders send the same query map with full details switched on and read the program plan
     * from the use case on every call.
     */
    private suspend fun getWWRecipe(id: String): Recipe {
        return catchLogAndThrow(::getWWRecipe.name) {
            recipeService.getCmxBelvaRexLatestFullRecipeVersionSingle(
                id,
                QueryMapBuilder()
                    .withFullDetails(true)
                    .map(),
                programPlanUseCase.programPlan().toStringProgramPlan()
            )
        }
    }

    private suspend fun getMemberRecipe(id: String): Recipe {
        return catchLogAndThrow(::getMemberRecipe.name) {
            recipeService.getCmxMemberLatestFullRecipeVersionSingle(
                id,
                QueryMapBuilder()
                    .withFullDetails(true)
                    .map(),
                programPlanUseCase.programPlan().toStringProgramPlan()
            )
        }
    }
}

/**
 * Copies the recipe's id, versionId and sourceType and the tracking choices (timeOfDay,
 * portionSize, entryId) into positional arguments, leaving four slots null. The last flag is true
 * only when sourceType is QUICKADD, so for a WWRECIPE or MEMBERRECIPE it is false.
 */
fun Recipe.toTrackItemRequest(trackInfo: TrackInfo): TrackItemRequest =
        TrackItemRequest(
                this.id,
                this.versionId,
                this.sourceType,
                trackInfo.timeOfDay,
                trackInfo.portionSize,
                null,
                null,
                null,
                null,
                trackInfo.entryId,
                sourceType == FoodSourceType.QUICKADD
        )
