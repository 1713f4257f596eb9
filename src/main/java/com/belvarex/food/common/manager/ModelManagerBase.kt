package com.belvarex.food.common.manager

import com.belvarex.food.common.cache.Cache
import com.belvarex.food.common.cache.ServiceCache

/**
 * Base class for the model managers. It keeps a list of the caches it creates so that they can be cleared
 * together when requested.
 */
open class ModelManagerBase {

    /**
     * Holds every cache made by getCache so invalidateAll can reach them; caches made elsewhere
     * are not included.
     */
    private val caches: MutableList<Cache<*>> = ArrayList()



    /**
     * This method allocates a new ServiceCache with the desired lifetime and number of items and adds it to the list
     *  of caches to be cleaned and wiped when requested.
     */
    protected fun <T> getCache(label: String?, lifetime: Long, maxItems: Int): Cache<T> {
        // A null label throws NullPointerException before the cache is created or recorded.
        val serviceCache = ServiceCache<T>(label!!, lifetime, maxItems)
        caches.add(serviceCache)
        return serviceCache
    }

    /**
     * Removes all objects from the given cache.
     * @param cache cache to be cleared.
     */
    fun invalidate(cache: Cache<*>) {
        // Clears only the given cache; it need not be one this manager created.
        cache.clear()
    }

    /**
     * Removes all objects from all caches.
     */
    fun invalidateAll() {

        for (cache in caches) {
            cache.clear()
        }
    }

    companion object {
    }
}
