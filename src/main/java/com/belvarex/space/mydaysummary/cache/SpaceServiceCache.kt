/*
 * Keeps values in a size-bounded LRU map and can expire each entry a fixed number of milliseconds
 * after it was stored. put wraps the value in an Item stamped with its expiry time. get checks
 * that stamp and removes stale entries as it reads them, so a missing key and an expired key both
 * return null. A lifetime of -1 turns expiry off.
 */
package com.belvarex.space.mydaysummary.cache

import android.util.LruCache

internal class SpaceServiceCache<T : Any> constructor(
    private val label: String,
    private val lifetime: Long,
    maxItems: Int
) : SpaceCache<T> {
    private val tag: String = SpaceServiceCache::class.java.simpleName
    private val cache: LruCache<String, Item>

    init {
        this.cache = LruCache(maxItems)
    }

    private fun generateKey(vararg keys: Any): String {
        // Keys are joined by their toString with no separator, so ("user", 42) becomes "user42".
        var key = ""
        (keys.indices).forEach { idx -> key += keys[idx] }
        return key
    }

    override fun get(vararg keys: Any): T? {
        var value: T? = null
        // note value is a non-null type so when we return null that means we're returning "the cache does not contain the value"
        val key = generateKey(*keys)
        val item = cache.get(key)
        if (item != null) {
            value = item.value
            // Stored at 1000 with lifetime 500, the entry expires at 1500, so a read at 1500 or
            // later returns null and evicts it.
            if (lifetime != -1L && System.currentTimeMillis() >= item.expiration) {
                // expire
                value = null
                cache.remove(key)
            }
        }
        return value
    }

    override fun put(value: T, vararg keys: Any): T? {
        val item = Item(value)
        val key = generateKey(*keys)
        // Re-putting a key resets its expiry; the previous value is returned even if it had
        // already expired.
        val prev = cache.put(key, item)
        return prev?.value
    }

    /**
     * Inner class so it can read the outer lifetime; the expiry is fixed once, at construction.
     */
    inner class Item constructor(val value: T) {
        // stays 0 when entries never expire
        var expiration: Long = 0
            private set

        init {
            val currentTimeMillis = System.currentTimeMillis()
            if (lifetime != -1L)
                this.expiration = currentTimeMillis + lifetime
        }
    }

    companion object {
    }
}
