/*
 * Bridges details requests to the favorites service: add sends the request with tracking info and
 * returns the new entry id, while delete needs an entry id already set.
 */
package com.belvarex.food.details.data

import com.belvarex.food.common.requests.FavoriteFoodRequest
import com.belvarex.food.favorites.data.FoodFavoriteService

/**
 * Throws IllegalArgumentException when the response has no success part or no entryId.
 */
suspend fun FoodFavoriteService.add(detailsRequest: DetailsRequest, trackInfo: TrackInfo): String =
    requireNotNull(addFavorite(detailsRequest.toFavoriteFoodRequest(trackInfo)).success?.entryId)


suspend fun FoodFavoriteService.delete(detailsRequest: DetailsRequest, trackInfo: TrackInfo) {
    // Fails before any service call when entryId is null.
    require(trackInfo.entryId != null) { "Favorite entry id required." }
    deleteFavorite(detailsRequest.id, detailsRequest.type.toString(), trackInfo.entryId!!)
}


fun DetailsRequest.toFavoriteFoodRequest(trackInfo: TrackInfo) =
    FavoriteFoodRequest(id, trackInfo.entryId, version, trackInfo.portionId, type, trackInfo.portionSize)
