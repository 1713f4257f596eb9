package com.belvarex.functional

/** @constructor Create a cache with the given [cacheSize] */
internal class LruCache<K : Any, V : Any>(cacheSize: Int) {
  /**
   * Listeners are kept as a set, so adding the same listener twice has no effect.
   */
  private val listeners = mutableSetOf<Listener<K, V>>()

  /** Evicted entries are reported to the [listeners] with a `null` new value. */
  private val delegate = LruCachePlatform<K, V>(cacheSize) { key, value ->
    listeners.forEach { it.onChanged(key, null, value, true) }
  }

  fun addListener(listener: Listener<K, V>) = listeners.add(listener)

  fun removeListener(listener: Listener<K, V>) = listeners.remove(listener)

  /** Returns the value for key if it exists in the cache, `null` otherwise. */
  operator fun get(key: K): V? = delegate.get(key)

  /**
   * Caches value for the key specified. If an existing value was already present, returned as
   * return value, `null` otherwise.
   */
  operator fun set(key: K, value: V): V? {
    val previous = delegate.put(key, value)
    // Listeners hear every put with evicted false; an eviction caused by this put is reported
    // first, from the delegate.
    listeners.forEach { it.onChanged(key, value, previous, false) }
    return previous
  }

  /** Clears the cache. */
  fun evictAll() {
    // Entries dropped here reach listeners as evictions, with null as the new value.
    delegate.evictAll()
  }

  fun interface Listener<K, V> {
    fun onChanged(key: K, newValue: V?, oldValue: V?, evicted: Boolean)
  }
}
