package com.belvarex.food.details.recipe.data

import com.belvarex.food.common.FoodSourceType
import com.belvarex.food.common.requests.TrackItemRequest
import com.belvarex.food.details.data.TrackInfo
import com.belvarex.food.recipes.model.Recipe

/**
 * The last argument is true only for QUICKADD sources. The four middle arguments are always null,
 * so only time of day, portion and entry id come from trackInfo.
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
