package com.belvarex.functional

/**
 * Cache values by a given key, using a straightforward approach where an eviction listener is set
 * to publish to the [Listener]s of the cache.
 */
internal class LruCachePlatform<K : Any, V : Any>(cacheSize: Int, private val onEvict: (K, V) -> Unit): androidx.collection.LruCache<K, V>(cacheSize) {
  /**
   * Only evictions are reported; removals from replacement or explicit removal stay silent, since
   * set reports those itself.
   */
  override fun entryRemoved(evicted: Boolean, key: K, oldValue: V, newValue: V?) {
    if (evicted) {
      onEvict(key, oldValue)
    }
  }
}
