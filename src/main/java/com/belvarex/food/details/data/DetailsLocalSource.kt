/*
 * Keeps details items in a Cache keyed by request id, version and ProgramPlan, and serves them
 * back as an RxJava Maybe. Deleting a member item, adding a favorite and removing a favorite only
 * remove the cached entry for that id, version and plan.
 */
package com.belvarex.food.details.data

import com.belvarex.food.common.cache.Cache
import com.belvarex.food.common.model.TrackableItem
import com.belvarex.foundation.auth.user.model.ProgramPlan

import io.reactivex.Maybe

open class DetailsLocalSource<T : TrackableItem>(private val cache: Cache<T>) :
    LocalDetailsDataSource<T> {

    override suspend fun save(item: T, request: DetailsRequest, programPlan: ProgramPlan) {
        // The item's own versionId wins, and the request version is used only when it is null, so
        // the entry can be stored under a version other than the one the request names.
        cache.put(item, request.id,
                item.versionId ?: request.version, programPlan)
    }

    override fun load(request: DetailsRequest, programPlan: ProgramPlan): Maybe<T> {
        // The cache lookup runs when the Maybe is subscribed to, not when load is called.
        return Maybe.fromCallable { cache.get(request.id, request.version, programPlan) }
    }

    override suspend fun deleteMemberItem(detailsRequest: DetailsRequest, programPlan: ProgramPlan) {
        invalidateCache(detailsRequest, programPlan)
    }

    override suspend fun addFavorite(detailsRequest: DetailsRequest, programPlan: ProgramPlan, trackInfo: TrackInfo) {
        invalidateCache(detailsRequest, programPlan)
    }

    override suspend fun removeFavorite(detailsRequest: DetailsRequest, programPlan: ProgramPlan, trackInfo: TrackInfo) {
        invalidateCache(detailsRequest, programPlan)
    }

    /**
     * Open so subclasses can change how an entry is dropped; all three invalidating overrides
     * above route through here.
     */
    open suspend fun invalidateCache(detailsRequest: DetailsRequest, programPlan: ProgramPlan) {
        cache.remove(detailsRequest.id, detailsRequest.version, programPlan)
    }
}
