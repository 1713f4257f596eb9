/*
 * Wraps two small decisions in Rx types: a Completable that completes at once, and an adapter type
 * chosen by whether the query is blank.
 */
package com.belvarex.food.favorites.domain

import io.reactivex.Completable
import io.reactivex.Single

class FavoriteFoodUseCase {
    fun returnIdleState(): Completable {
        return Completable.complete()
    }

    fun determineAdapterType(searchQuery: String): Single<AdapterType> {
        // isBlank also treats whitespace-only input as blank, so "  " gives EMPTY_QUERY.
        return if (searchQuery.isBlank()) {
            Single.just(AdapterType.EMPTY_QUERY)
        } else {
            Single.just(AdapterType.FULL_QUERY)
        }
    }
}
