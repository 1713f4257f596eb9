/*
 * Loads, tracks, edits, deletes and favorites recipes through network services. load picks the
 * recipe endpoint from the request's source type. Tracking goes through the operation processor,
 * while edits and deletes call the tracking service directly, and favorites use the favorite
 * service. Every service call runs inside catchLogAndThrow, so failures are logged under the class
 * tag and then rethrown to the caller unchanged. Track, update and delete all turn the recipe into
 * a single TrackItemRequest using the extension at the bottom.
 */
package com.belvarex.e2etrackingflow.details.recipe.data

import com.belvarex.e2etrackingflow.data.RecipeService
import com.belvarex.e2etrackingflow.data.models.Recipe
import com.belvarex.e2etrackingflow.utils.QueryMapBuilder
import com.belvarex.food.common.FoodSourceType
import com.belvarex.food.common.toStringProgramPlan
import com.belvarex.food.common.service.FoodTrackingService
import com.belvarex.food.details.data.DetailsDataSource
import com.belvarex.food.details.data.DetailsRequest
import com.belvarex.food.details.data.TrackInfo
import com.belvarex.food.details.data.add
import com.belvarex.food.details.data.delete
import com.belvarex.food.favorites.data.FoodFavoriteService
import com.belvarex.food.tracking.operation.DetailsTrackOperation
import com.belvarex.food.tracking.operation.TrackFoodsOperationProcessor
import com.belvarex.foundation.auth.user.model.ProgramPlan
import com.belvarex.myday.common.main.ProgramPlanUseCase

import timber.log.Timber
import com.belvarex.food.common.requests.TrackItemRequest

class RecipeDetailsNetworkSource(private val recipeService: RecipeService,
                                 private val trackingService: FoodTrackingService,
                                 private val favoriteService: FoodFavoriteService,
                                 private val programPlanUseCase: ProgramPlanUseCase,
                                 private val processor: TrackFoodsOperationProcessor
                                 ) : DetailsDataSource<Recipe> {

    private val tag =
        RecipeDetailsNetworkSource::class.java.simpleName

    /**
     * Returns the block's result on success; on any Throwable it logs the function name and
     * message, then rethrows the same throwable, so nothing is swallowed or wrapped.
     */
    private suspend fun <T> catchLogAndThrow(functionName: String,
                                              run: suspend () -> T): T {
        return try {
            run()
        } catch (throwable: Throwable) {
            Timber.tagged(tag).e { "function $functionName failed, message: ${throwable.message}" }
            throw throwable
        }
    }

    /**
     * Only WWRECIPE and MEMBERRECIPE are accepted. Any other type, such as QUICKADD, throws
     * IllegalArgumentException before any network call, and that throw is not logged because it
     * happens outside catchLogAndThrow.
     */
    override suspend fun load(request: DetailsRequest, programPlan: ProgramPlan): Recipe {
        return when (request.type) {
            FoodSourceType.WWRECIPE-> getWWRecipe(request.id)
            FoodSourceType.MEMBERRECIPE -> getMemberRecipe(request.id)
            else -> throw IllegalArgumentException("Invalid recipe type: ${request.type}")
        }
    }

    override suspend fun deleteMemberItem(detailsRequest: DetailsRequest) {
        catchLogAndThrow("deleteMemberItem") {
            recipeService.deleteMemberRecipe(detailsRequest.id)
        }
    }

    /**
     * Unlike update and delete, tracking is handed to the processor as a DetailsTrackOperation
     * that carries the tracking service, the trackInfo and a one-element request list.
     */
    override suspend fun track(trackInfo: TrackInfo, item: Recipe) {
        catchLogAndThrow("track") {
            processor.process(DetailsTrackOperation(
                trackingService,
                trackInfo,
                listOf(item.toTrackItemRequest(trackInfo))
            ))
        }
    }

    /**
     * Sends a one-element list built from the same item and trackInfo, keyed by trackInfo.date.
     */
    override suspend fun update(trackInfo: TrackInfo, item: Recipe) {
        catchLogAndThrow("update") {
            trackingService.editTrackedItems(trackInfo.date, listOf(item.toTrackItemRequest(trackInfo)))
        }
    }

    override suspend fun delete(trackInfo: TrackInfo, item: Recipe) {
        catchLogAndThrow("delete") {
            trackingService.deleteTrackedItem(trackInfo.date, listOf(item.toTrackItemRequest(trackInfo)))
        }
    }

    /**
     * Returns the string produced by the favorite service's add extension; failures are logged and
     * then propagate.
     */
    override suspend fun addFavorite(detailsRequest: DetailsRequest, trackInfo: TrackInfo): String {
        return catchLogAndThrow("addFavorite") {
            favoriteService.add(detailsRequest, trackInfo)
        }
    }

    override suspend fun removeFavorite(detailsRequest: DetailsRequest, trackInfo: TrackInfo) {
        catchLogAndThrow("removeFavorite") {
            favoriteService.delete(detailsRequest, trackInfo)
        }
    }

    /**
     * Both getters request full details and pass the current program plan, fetched from
     * programPlanUseCase and converted to a string. They differ only in which recipe service
     * endpoint they call.
     */
    private suspend fun getWWRecipe(id: String): Recipe {
        return catchLogAndThrow("getWWRecipe") {
            val queryMap = QueryMapBuilder().withFullDetails(true).map()
            val programPlan = programPlanUseCase.programPlan().toStringProgramPlan()
            recipeService.getCmxBelvaRexLatestFullRecipeVersionSingle(id, queryMap, programPlan)
        }
    }

    private suspend fun getMemberRecipe(id: String): Recipe {
        return catchLogAndThrow("getMemberRecipe") {
            val queryMap = QueryMapBuilder().withFullDetails(true).map()
            val programPlan = programPlanUseCase.programPlan().toStringProgramPlan()
            recipeService.getCmxMemberLatestFullRecipeVersionSingle(id, queryMap, programPlan)
        }
    }
}

/**
 * Copies the recipe's id, version and source type, takes time of day, portion size and entry id
 * from trackInfo, and passes four positional arguments as null. isQuickAdd is true only when
 * sourceType is QUICKADD; for example, a MEMBERRECIPE recipe yields false.
 */
internal fun Recipe.toTrackItemRequest(trackInfo: TrackInfo): TrackItemRequest {
    return TrackItemRequest(
        id = id,
        versionId = versionId,
        sourceType = sourceType,
        timeOfDay = trackInfo.timeOfDay,
        portionSize = trackInfo.portionSize,
        null,
        null,
        null,
        null,
        trackInfo.entryId,
        isQuickAdd = sourceType == FoodSourceType.QUICKADD
    )
}
