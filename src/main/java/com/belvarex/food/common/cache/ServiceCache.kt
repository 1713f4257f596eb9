/*
 * Keeps values in a size-bounded least-recently-used map, keyed by the concatenated string forms
 * of the keys. Each put stamps an expiration from the lifetime, and a read past it evicts the
 * entry and returns null. A lifetime of -1 turns expiry off.
 */
package com.belvarex.food.common.cache

import android.util.LruCache

class ServiceCache<T>(private val label: String, private val lifetime: Long, maxItems: Int) : Cache<T> {

    inner class Item(val value: T) {
        var expiration: Long = 0
            private set

        init {
            val now = System.currentTimeMillis()
            // A lifetime of -1 means the item never expires
            if (lifetime != -1L) {
                expiration = now + lifetime
            }
        }
    }

    private val cache: LruCache<String, ServiceCache<T>.Item> = LruCache(maxItems)

    /**
     * Keys are joined with no separator, so ("ab", 1) and ("a", "b1") share the key "ab1".
     */
    private fun generateKey(vararg keys: Any): String {
        val builder = StringBuilder()
        keys.forEach { key ->
            builder.append(key.toString())
        }

        return builder.toString()
    }

    override fun get(vararg keys: Any): T? {
        val key = generateKey(*keys)
        val item = cache[key]
        if (item != null) {
            val value = item.value
            if (lifetime != -1L) {
                // Expiry is inclusive: a read at exactly the expiration time evicts the entry.
                if (System.currentTimeMillis() >= item.expiration) {
                    cache.remove(key)
                } else {
                    return value
                }
            } else {
                return value
            }
        }
        return null
    }

    override fun put(value: T, vararg keys: Any): T? {
        val item = Item(value)
        val key = generateKey(*keys)
        // Replacing an entry resets its expiration and returns the previous value, or null.
        return cache.put(key, item)?.value
    }

    override fun remove(vararg keys: Any): T? {
        val key = generateKey(*keys)
        return cache.remove(key)?.value
    }

    override fun clear() {
        cache.evictAll()
    }
}
