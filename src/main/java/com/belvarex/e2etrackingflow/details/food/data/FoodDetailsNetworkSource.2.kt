package com.belvarex.e2etrackingflow.details.food.data

import com.belvarex.food.common.FoodSourceType
import com.belvarex.food.common.requests.TrackItemRequest
import com.belvarex.food.details.data.TrackInfo
import com.belvarex.food.foods.model.Food

/**
 * Builds the track request from the food's identity and the caller's portion, meal time and entry
 * id. The final flag is true only for quick-add foods; the three null slots are always sent empty.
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
