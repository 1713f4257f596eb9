/*
 * Serves the Headspace card and the content hub from in-memory caches, and calls HeadspaceService
 * only when forced or when the cache returns null. Each getter reads its cache once. A network
 * Single stores its value on success, so later calls reuse it while the cache entry lives.
 * getFeaturedVideo never calls the service and sees only what getHeadspaceContentHub has cached.
 */
package com.belvarex.food.headspace.data.repository

import com.belvarex.food.common.cache.Cache
import com.belvarex.food.common.manager.ModelManagerBase
import com.belvarex.food.headspace.domain.model.FeaturedVideo
import com.belvarex.food.headspace.domain.model.HeadspaceContentHub
import com.belvarex.food.headspace.service.HeadspaceService
import com.belvarex.food.mydaysummary.presentation.cards.model.HeadspaceCard

import io.reactivex.Single

class HeadspaceRepository(private val headspaceService: HeadspaceService) : ModelManagerBase() {

    // Entries live for five minutes, at most ten of them
    private val headspaceCardCache: Cache<HeadspaceCard> = getCache(
            "headspaceCardCache",
            300000L,
            10
    )

    private val headspaceContentCache: Cache<HeadspaceContentHub> = getCache(
            "headspaceContentHubCache",
            300000L,
            10
    )

    fun getHeadspaceCard(forceNetwork: Boolean): Single<HeadspaceCard> {
        val cachedCard = headspaceCardCache.get()
        // A forced call ignores any cached value but still overwrites the cache when the request
        // succeeds. A failed request leaves the cache as it was.
        return if (forceNetwork || cachedCard == null) {
            headspaceService.getHeadspaceCard()
                    .doOnSuccess {
                        headspaceCardCache.put(it)
                    }
        } else {
            // Reuses the value read above rather than calling get() a second time.
            Single.just(cachedCard)
        }
    }

    fun getHeadspaceContentHub(forceNetwork: Boolean): Single<HeadspaceContentHub> {
        val cachedContent = headspaceContentCache.get()
        return if (forceNetwork || cachedContent == null) {
            headspaceService.getHeadspaceContent()
                    .doOnSuccess { headspaceContentCache.put(it) }
        } else {
            Single.just(cachedContent)
        }
    }

    fun getFeaturedVideo(): FeaturedVideo {
        // Falls back to an all-default FeaturedVideo when nothing is cached or the hub has no
        // featured video.
        return headspaceContentCache.get()?.featuredVideo ?: FeaturedVideo()
    }
}
