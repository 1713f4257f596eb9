/*
 * Base for repositories, giving each instance its own cache of up to 100 observables keyed by
 * string.
 */
package com.belvarex.weight.common.data

import android.util.LruCache

import io.reactivex.Observable

abstract class BaseRepository {

    private val apiResponseCache: LruCache<String, Observable<*>> = createLruCache()

    private fun createLruCache(): LruCache<String, Observable<*>> {
        return LruCache(100)
    }
}
