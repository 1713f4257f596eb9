/*
 * Builds the one tracking request the food network source sends when logging, editing or deleting.
 */
@file:JvmName("FoodDetailsNetworkSourceKt")

package com.belvarex.food.details.food.data

import com.belvarex.food.common.FoodSourceType
import com.belvarex.food.common.requests.TrackItemRequest
import com.belvarex.food.details.data.TrackInfo
import com.belvarex.food.foods.model.Food

/**
 * The three nulls are left unset. The last flag is true only for QUICKADD foods.
 */
internal fun Food.toTrackItemRequest(trackInfo: TrackInfo) =
    TrackItemRequest(
        id,
        versionId,
        sourceType,
        trackInfo.timeOfDay,
        trackInfo.portionSize,
        trackInfo.portionId,
        null,
        null,
        null,
        trackInfo.entryId,
        sourceType == FoodSourceType.QUICKADD
    )
