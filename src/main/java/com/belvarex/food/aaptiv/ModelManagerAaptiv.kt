/*
 * Serves the content hub and the card as Single streams, each answered from its own cache unless
 * forceNetwork is true. A service result is written to its cache only in doOnSuccess, so a failed
 * request writes nothing.
 */
package com.belvarex.food.aaptiv

import com.belvarex.food.aaptiv.model.AaptivContentHub
import com.belvarex.food.aaptiv.service.AaptivService
import com.belvarex.food.common.cache.Cache
import com.belvarex.food.common.manager.ModelManagerBase
import com.belvarex.food.mydaysummary.presentation.cards.model.AaptivCard
import io.reactivex.Single

class ModelManagerAaptiv(private val aaptivService: AaptivService)
    : ModelManagerBase() {

    // Cached entries expire after five minutes
    private val aaptivCardCache: Cache<AaptivCard> = getCache("aaptivCardCache", 5 * 60 * 1000L, 10)
    private val aaptivContentCache: Cache<AaptivContentHub> = getCache("aaptivContentHubCache", 5 * 60 * 1000L, 10)

    fun getAaptivHub(forceNetwork: Boolean): Single<AaptivContentHub> {
        // The cache is read once, so the entry that is checked is the same entry passed to
        // Single.just.
        val cachedHub = if (forceNetwork) null else aaptivContentCache.get()
        // A null cache entry falls through to the service call, and so does forceNetwork set to
        // true. The put runs each time that Single succeeds, not when it is built.
        return if (cachedHub != null) {
            Single.just(cachedHub)
        } else aaptivService.aaptivContentHub.doOnSuccess { aaptivContentHub -> aaptivContentCache.put(aaptivContentHub) }
    }

    fun getAaptivCard(forceNetwork: Boolean): Single<AaptivCard> {
        // This is the same read-once logic as getAaptivHub, using the card cache.
        val cachedCard = if (forceNetwork) null else aaptivCardCache.get()
        return if (cachedCard != null) {
            Single.just(cachedCard)
        } else aaptivService.aaptivCard.doOnSuccess { aaptivCard -> aaptivCardCache.put(aaptivCard) }
    }


}
