/*
 * Memoizes values per key in an LRU cache so that concurrent suspending callers share one creation
 * per key. Each key holds an Entry that is either Empty or a Value. A Value keeps the mutex of the
 * entry it replaced, so that mutex marks one lifetime of the key. A write mutex serializes inserts
 * and replacements, and each entry's mutex serializes creation for that key.
 */
package com.belvarex.functional

import java.util.concurrent.CancellationException
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class SuspendLruCache<K : Any, V : Any>(maxSize: Int) {

    internal val lruCache = LruCache<K, Entry<V>>(maxSize)
    /**
     * Creators never run while this is held, so a slow creator delays only its own key.
     */
    private val lruCacheWriteMutex = Mutex()

    private fun getFlow(key: K): Flow<V?> {
        return callbackFlow {
            val listener: LruCache.Listener<K, Entry<V>> = LruCache.Listener<K, Entry<V>>{ k, v, _, evicted ->
                if (k != key) {
                    return@Listener
                }
                // Evictions without a value are skipped. Other changes for the key emit the
                // Value's payload, or null for an Empty entry.
                if (evicted && v == null) {
                    return@Listener
                }
                val value = (v as? Entry.Value<V>)?.value
                trySendBlocking(value)
            }
            lruCache.addListener(listener)
            // This is sent after the listener is added, so a change made between the two steps
            // still reaches the flow.
            send(get(key))
            this.awaitClose {
                lruCache.removeListener(listener)
            }
        }
    }

    fun getFlow(key: K, creator: suspend () -> V): Flow<V> {
        // A null from a missing or Empty entry becomes the result of getOrCreate, so collectors
        // only see values.
        return getFlow(key).mapNotNull { it ?: getOrCreate(key, creator) }
    }

    internal suspend fun createAndUpdate(creator: suspend () -> V, key: K, originalCacheEntry: Entry<V>): V {
        val result = creator()
        lruCacheWriteMutex.withLock {
            val current = lruCache.get(key)
            // The result is stored only if the key still has the entry this creation started from.
            // After an eviction or a put, the mutex differs and the result is returned uncached.
            if (current?.mutex == originalCacheEntry.mutex) {
                lruCache.set(key, current.withValue(result))
            }
        }
        return result
    }

    private suspend fun getOrCreateCacheEntry(key: K): Entry<V> {
        // The second check under the write mutex makes racing callers insert one Empty and share
        // its mutex.
        return lruCache[key] ?: lruCacheWriteMutex.withLock {
            lruCache[key] ?: Entry.Empty<V>().also {
                lruCache[key] = it
            }
        }
    }

    suspend fun evictAll() {
        lruCacheWriteMutex.withLock {
            lruCache.evictAll()
        }
    }

    suspend fun get(key: K): V? {
        val entry = lruCache[key]
        val initial = entry as? Entry.Value<V>
        if (initial?.value != null) {
            return initial.value
        } else if (entry == null) {
            return null
        }
        // An empty entry may be getting filled right now; wait for its lock before reading again.
        return entry.mutex.withLock {
            val value = lruCache[key] as? Entry.Value<V>
            value?.value
        }
    }

    suspend fun put(key: K, value: V): V? {
        return lruCacheWriteMutex.withLock {
            // A fresh Empty gives a new mutex, so creations still running for the old entry won't
            // overwrite this value.
            val put = Entry.Empty<V>().withValue(value)
            val result = lruCache.set(key, put)
            return@withLock (result as? Entry.Value<V>)?.value
        }
    }

    suspend fun update(key: K, creator: suspend () -> V): V {
        val originalCacheEntry = getOrCreateCacheEntry(key)
        // A caller that waits here gets the stored value from the lock holder instead of running
        // creator again.
        return if (originalCacheEntry.mutex.tryLock()) {
            try {
                createAndUpdate(creator, key, originalCacheEntry)
            } finally {
                originalCacheEntry.mutex.unlock()
            }
        } else {
            originalCacheEntry.mutex.withLock { getOrCreate(key, originalCacheEntry) { createAndUpdate(creator, key, originalCacheEntry) } }
        }
    }

    internal suspend fun getOrCreate(key: K, originalCacheEntry: Entry<V>, creator: suspend () -> V): V {
        val current = lruCache.get(key)
        // A missing key also throws, since a null entry has no mutex to match.
        if (current?.mutex != originalCacheEntry.mutex) {
            throw EntryWasRemovedException(key)
        }
        return when (current) {
            is Entry.Empty -> creator()
            is Entry.Value -> current.value
            else -> throw NoWhenBranchMatchedException()
        }
    }

    suspend fun getOrCreate(key: K, creator: suspend () -> V): V {
        val originalCacheEntry = getOrCreateCacheEntry(key)
        // Only take the entry lock when the value is missing, then check again under the lock.
        return getOrCreate(key, originalCacheEntry) {
            originalCacheEntry.mutex.withLock {
                getOrCreate(key, originalCacheEntry) { createAndUpdate(creator, key, originalCacheEntry) }
            }
        }
    }

    class EntryWasRemovedException(key: Any) : CancellationException("Cache entry with key $key was evicted/removed before the coroutine completed")

    sealed class Entry<T : Any> private constructor(val mutex: Mutex) {

        class Empty<T : Any> : Entry<T>(Mutex())

        /**
         * Waiters on an Empty entry keep the same lock after it is filled.
         */
        class Value<T : Any>(previousEntry: Entry<T>, val value: T) : Entry<T>(previousEntry.mutex)

        fun withValue(value: T): Value<T> {
            return Value(this, value)
        }

    }

}
