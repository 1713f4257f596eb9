/*
 * Implements the details repository for item type T by passing every call straight to the single
 * data source given at construction. Results are returned as the source gives them, except that a
 * null favorite id becomes an empty string. Several methods take a ProgramPlan, but only load
 * passes it on to the source.
 */
package com.belvarex.e2etrackingflow.details.food.data

import com.belvarex.food.details.data.DetailsDataRepository
import com.belvarex.food.details.data.DetailsDataSource
import com.belvarex.food.details.data.DetailsRequest
import com.belvarex.food.details.data.TrackInfo
import com.belvarex.foundation.auth.user.model.ProgramPlan

internal class DetailsRepository<T : Any>(
    private val networkSource: DetailsDataSource<T>
) : DetailsDataRepository<T> {

    override suspend fun load(request: DetailsRequest, programPlan: ProgramPlan): T {
        return loadFromNetwork(request, programPlan)
    }

    private suspend fun loadFromNetwork(request: DetailsRequest, programPlan: ProgramPlan): T {
        return networkSource.load(request, programPlan)
    }

    /**
     * programPlan is not forwarded here, because the source's deleteMemberItem takes only the
     * request.
     */
    override suspend fun deleteMemberItem(detailsRequest: DetailsRequest, programPlan: ProgramPlan) {
        return networkSource.deleteMemberItem(detailsRequest)
    }

    override suspend fun track(trackInfo: TrackInfo, item: T) {
        return networkSource.track(trackInfo, item)
    }

    override suspend fun update(trackInfo: TrackInfo, item: T) {
        return networkSource.update(trackInfo, item)
    }

    override suspend fun delete(trackInfo: TrackInfo, item: T) {
        return networkSource.delete(trackInfo, item)
    }

    override suspend fun addFavorite(
        detailsRequest: DetailsRequest,
        programPlan: ProgramPlan,
        trackInfo: TrackInfo
    ): String {
        // orEmpty turns a null id from the source into an empty string, so callers always receive
        // a non-null String.
        return networkSource.addFavorite(detailsRequest, trackInfo).orEmpty()
    }

    override suspend fun removeFavorite(
        detailsRequest: DetailsRequest,
        programPlan: ProgramPlan,
        trackInfo: TrackInfo
    ) {
        return networkSource.removeFavorite(detailsRequest, trackInfo)
    }
}
