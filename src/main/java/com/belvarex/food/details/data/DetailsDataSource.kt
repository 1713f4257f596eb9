/*
 * Declares the same create, read, update and delete and favorite operations for one data source of
 * T. Only load takes a ProgramPlan here; deleting a member item and changing favorites use the
 * request and track info alone.
 */
package com.belvarex.food.details.data

import com.belvarex.foundation.auth.user.model.ProgramPlan

interface DetailsDataSource<T> {
    //CRUD Operations:

    //Create:
    suspend fun track(trackInfo: TrackInfo, item: T)

    //Read:
    suspend fun load(request: DetailsRequest, programPlan: ProgramPlan): T

    //Update:
    suspend fun update(trackInfo: TrackInfo, item: T)

    //Delete:
    suspend fun delete(trackInfo: TrackInfo, item: T)
    suspend fun deleteMemberItem(detailsRequest: DetailsRequest)

    //FavoriteAction:
    suspend fun addFavorite(detailsRequest: DetailsRequest, trackInfo: TrackInfo): String
    suspend fun removeFavorite(detailsRequest: DetailsRequest, trackInfo: TrackInfo)
}
