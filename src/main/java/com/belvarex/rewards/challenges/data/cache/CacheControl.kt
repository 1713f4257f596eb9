package com.belvarex.rewards.challenges.data.cache

/**
 * Generic interface to handle CRUD operations on cache
 */
interface CacheControl<T> {

    /**
     * Returns whatever is cached, whether or not it has expired; callers check isExpired first.
     */
    suspend fun get(): T

    /**
     * Caches the given data.
     */
    fun save(data: T)

    fun isExpired(): Boolean
    fun clear()
}
