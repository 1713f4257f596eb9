/*
 * Exposes a ConcurrentHashMap through Kotlin's MutableMap interface, forwarding every member to it
 * unchanged, so all reads, writes and views share its concurrency behaviour.
 */
package com.belvarex.appcallbacks

import java.util.concurrent.ConcurrentHashMap

/**
 * Thread-safe [MutableMap] backed by a [ConcurrentHashMap].
 */
class ConcurrentMap<K, V> : MutableMap<K, V> {
    /**
     * ConcurrentHashMap rejects null keys and values, so passing null to put, get or remove throws
     * NullPointerException.
     */
    private val delegate = ConcurrentHashMap<K, V>()
    /**
     * Views are live and weakly consistent: iterating them while another thread writes never
     * throws ConcurrentModificationException.
     */
    override val entries:
        MutableSet<MutableMap.MutableEntry<K, V>>
        get() = delegate.entries
    override val keys: MutableSet<K>
        get() = delegate.keys
    override val size: Int
        get() = delegate.size
    override val values:
        MutableCollection<V>
        get() = delegate.values

    override fun clear() {
        delegate.clear()
    }

    override fun containsKey(key: K): Boolean {
        return delegate.containsKey(key)
    }

    override fun containsValue(value: V): Boolean {
        return delegate.containsValue(value)
    }

    override fun get(key: K): V? {
        return delegate.get(key)
    }

    override fun isEmpty(): Boolean {
        return delegate.isEmpty()
    }

    override fun put(key: K, value: V): V? {
        return delegate.put(key, value)
    }

    override fun putAll(from: Map<out K, V>) {
        delegate.putAll(from)
    }

    override fun remove(key: K): V? {
        return delegate.remove(key)
    }
}
