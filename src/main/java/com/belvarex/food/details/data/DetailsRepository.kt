/*
 * Coordinates a network source and a local source for food details, favorites and tracking. Loads
 * use the local source first when the request is cacheable, fall back to the network, and store
 * what the network returns. Writes go to the network first, then update the local source or clear
 * the date-keyed and frequent-item caches held by the managers.
 */
package com.belvarex.food.details.data

import com.belvarex.food.common.manager.ModelManagerFoods
import com.belvarex.food.common.manager.ModelManagerTracking
import com.belvarex.foundation.auth.user.model.ProgramPlan
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.awaitSingle
import kotlinx.coroutines.rx2.rxMaybe

/**
 * Common Foods Details Repository
 */
class DetailsRepository<T>(private val networkSource: DetailsDataSource<T>,
                           private val localSource: LocalDetailsDataSource<T>,
                           private val foodsManager: ModelManagerFoods,
                           private val trackingManager: ModelManagerTracking) : DetailsDataRepository<T> {

    override suspend fun load(request: DetailsRequest,
                              programPlan: ProgramPlan): T {
        // When the local Maybe completes empty, switchIfEmpty runs the network load inside rxMaybe
        // on the Unconfined dispatcher, and awaitSingle suspends until one of the two sources
        // yields a value.
        return if (request.isCacheable()) {
            localSource.load(request, programPlan)
                    .switchIfEmpty(rxMaybe(Dispatchers.Unconfined) {
                        loadFromNetwork(request, programPlan)
                    })
                    .awaitSingle()

        } else {
            loadFromNetwork(request, programPlan)
        }
    }

    private suspend fun loadFromNetwork(request: DetailsRequest,
                                        programPlan: ProgramPlan): T {
        // The network result is written to the local source before it is returned, so a later
        // cacheable load of the same request can be served locally.
        return networkSource.load(request, programPlan).also {
            localSource.save(it, request, programPlan)
        }
    }

    override suspend fun deleteMemberItem(detailsRequest: DetailsRequest, programPlan: ProgramPlan) {
        // Network deletion runs first, so if it throws, the local copy is left as it was.
        networkSource.deleteMemberItem(detailsRequest)
        localSource.deleteMemberItem(detailsRequest, programPlan)
    }

    override suspend fun track(trackInfo: TrackInfo, item: T) {
        networkSource.track(trackInfo, item)
        // Only a new track clears the frequent items; update and delete only clear the affected
        // day.
        invalidateFoodManagerCache()
        invalidateTrackingCache(trackInfo.date)
    }

    override suspend fun update(trackInfo: TrackInfo, item: T) {
        networkSource.update(trackInfo, item)
        invalidateTrackingCache(trackInfo.date)
    }

    override suspend fun delete(trackInfo: TrackInfo, item: T) {
        networkSource.delete(trackInfo, item)
        invalidateTrackingCache(trackInfo.date)

    }

    override suspend fun addFavorite(detailsRequest: DetailsRequest,
                                     programPlan: ProgramPlan,
                                     trackInfo: TrackInfo): String {
        // Returns the string from the network call, and the local favorite is added only after
        // that call succeeds.
        return networkSource.addFavorite(detailsRequest, trackInfo).also {
            localSource.addFavorite(detailsRequest, programPlan, trackInfo)
        }
    }

    override suspend fun removeFavorite(detailsRequest: DetailsRequest,
                                        programPlan: ProgramPlan,
                                        trackInfo: TrackInfo) {
        networkSource.removeFavorite(detailsRequest, trackInfo)
        localSource.removeFavorite(detailsRequest, programPlan, trackInfo)
    }

    private fun invalidateFoodManagerCache() {
        foodsManager.invalidateFrequentItems()
    }

    private fun invalidateTrackingCache(date: String) {
        trackingManager.invalidateMyDay(date)
    }
}
