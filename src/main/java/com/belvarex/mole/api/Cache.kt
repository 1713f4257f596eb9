package com.belvarex.mole.api

import com.belvarex.mole.MoleSlug

interface Cache<T> {
  /**
   * Get the cached data, null if none saved.
   */
  suspend fun get(key: MoleSlug): T?

  /**
   * Saves data to the cache, replacing any previous cached data.
   */
  suspend fun add(data: T)

  /**
   * Unlike add, this targets a single key rather than replacing all cached data.
   */
  suspend fun edit(key: MoleSlug, data: T)

  /**
   * Clear can be used to remove references to data in the cache, allowing
   * system resources to be freed up for other tasks.
   */
  suspend fun clear()
}
