/*
 * Declares the cached side of details loading for one item type T, keyed by request and program
 * plan, covering reads, saves, favorite changes and member item deletion.
 */
package com.belvarex.food.details.data

import com.belvarex.foundation.auth.user.model.ProgramPlan
import io.reactivex.Maybe

interface LocalDetailsDataSource<T> {
    /**
     * Maybe lets a cache miss complete with no value.
     */
    fun load(request: DetailsRequest, programPlan: ProgramPlan): Maybe<T>
    suspend fun save(item: T, request: DetailsRequest, programPlan: ProgramPlan)
    suspend fun addFavorite(detailsRequest: DetailsRequest, programPlan: ProgramPlan, trackInfo: TrackInfo)
    suspend fun removeFavorite(detailsRequest: DetailsRequest, programPlan: ProgramPlan, trackInfo: TrackInfo)
    suspend fun deleteMemberItem(detailsRequest: DetailsRequest, programPlan: ProgramPlan)
}
