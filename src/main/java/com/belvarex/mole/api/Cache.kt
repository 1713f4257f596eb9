package com.belvarex.mole.api

interface Cache<T> {
  /**
   * Get the cached data, null if none saved.
   */
  suspend fun get(key: String): T?

  /**
   * Saves data to the cache, replacing any previous cached data.
   */
  suspend fun add(data: T?)

  /**
   * Unlike add, this targets a single key rather than replacing all cached data.
   */
  suspend fun edit(key: String, data: T?)

  /**
   * Clear can be used to remove references to data in the cache, allowing
   * system resources to be freed up for other tasks.
   */
  suspend fun clear()
}
