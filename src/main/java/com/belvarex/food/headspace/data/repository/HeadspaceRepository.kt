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

    /**
     * Goes to the network when forced or when nothing is cached. Only a successful response
     * refreshes the cache, so a failed call leaves the older entry in place.
     */
    fun getHeadspaceCard(forceNetwork: Boolean): Single<HeadspaceCard> {
        return if (forceNetwork || headspaceCardCache.get() == null) {
            headspaceService.getHeadspaceCard()
                    .doOnSuccess {
                        headspaceCardCache.put(it)
                    }
        } else {
            // Calls get() a second time instead of reusing the first read. If the entry expires
            // between the two calls, Single.just receives null.
            Single.just(headspaceCardCache.get())
        }
    }

    /**
     * Follows the same cache-or-network rule as getHeadspaceCard, but for the content hub cache.
     */
    fun getHeadspaceContentHub(forceNetwork: Boolean): Single<HeadspaceContentHub> {
        return if (forceNetwork || headspaceContentCache.get() == null) {
            headspaceService.getHeadspaceContent()
                    .doOnSuccess { headspaceContentCache.put(it) }
        } else {
            Single.just(headspaceContentCache.get())
        }
    }

    /**
     * Reads only the cache and never the network. When the hub or its featured video is missing,
     * it returns a default FeaturedVideo with empty strings and type VIDEO.
     */
    fun getFeaturedVideo(): FeaturedVideo {
        return headspaceContentCache.get()?.featuredVideo ?: FeaturedVideo()
    }
}
