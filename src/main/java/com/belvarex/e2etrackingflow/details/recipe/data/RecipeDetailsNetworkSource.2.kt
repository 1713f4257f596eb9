package com.belvarex.e2etrackingflow.details.recipe.data

import com.belvarex.e2etrackingflow.data.models.Recipe
import com.belvarex.food.common.FoodSourceType
import com.belvarex.food.common.requests.TrackItemRequest
import com.belvarex.food.details.data.TrackInfo

/**
 * Builds the track request from the recipe plus the chosen time of day, portion and entry; the
 * four unnamed nulls fill positional parameters between servingSize and the entry id.
 */
internal fun Recipe.toTrackItemRequest(trackInfo: TrackInfo): TrackItemRequest {
    return TrackItemRequest(
        pointsId = id,
        sourceId = versionId,
        sourceType = sourceType,
        timeOfDay = trackInfo.timeOfDay,
        servingSize = trackInfo.portionSize,
        null,
        null,
        null,
        null,
        trackInfo.entryId,
        isQuickAdd = sourceType == FoodSourceType.QUICKADD
    )
}
