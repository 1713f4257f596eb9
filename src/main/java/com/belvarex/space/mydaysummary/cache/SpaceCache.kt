/*
 * Keyed lookup and storage of non-null values under a vararg composite key.
 */
package com.belvarex.space.mydaysummary.cache

interface SpaceCache<T : Any> {
    fun get(vararg keys: Any): T?
    fun put(value: T, vararg keys: Any): T?
}
