/*
 * Declares suspend operations to track, load, update and delete a details item of type T, plus
 * favorite handling; loading, member-item deletion and favorite changes are scoped to a
 * ProgramPlan.
 */
package com.belvarex.food.details.data

import com.belvarex.foundation.auth.user.model.ProgramPlan

interface DetailsDataRepository<T> {
    //CRUD Operations:

    //Create:
    suspend fun track(trackInfo: TrackInfo, item: T)

    //Read:
    suspend fun load(request: DetailsRequest, programPlan: ProgramPlan): T

    //Update:
    suspend fun update(trackInfo: TrackInfo, item: T)

    //Delete:
    suspend fun delete(trackInfo: TrackInfo, item: T)
    suspend fun deleteMemberItem(detailsRequest: DetailsRequest, programPlan: ProgramPlan)

    //FavoriteAction:
    suspend fun addFavorite(detailsRequest: DetailsRequest, programPlan: ProgramPlan, trackInfo: TrackInfo): String
    suspend fun removeFavorite(detailsRequest: DetailsRequest, programPlan: ProgramPlan, trackInfo: TrackInfo)
}
