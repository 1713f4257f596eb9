/*
 * Keeps elements in a private ArrayList and calls every listener right after each add, removal or
 * replacement. AbstractMutableList builds the rest of the list API on these methods, so inherited
 * operations such as addAll notify once per element.
 */
package com.belvarex.foundation.model

import java.util.concurrent.CopyOnWriteArrayList

/**
 * A mutable list that tells its listeners after each change.
 */
open class ObservableList<T> : AbstractMutableList<T>() {

    fun interface Listener {
        fun onListChanged()
    }

    private val items = ArrayList<T>()
    /**
     * Copy-on-write, so a listener can add or remove listeners during notification without
     * disturbing the loop.
     */
    private val listeners = CopyOnWriteArrayList<Listener>()

    fun addListener(listener: Listener) {
        // Registering the same listener twice still notifies it once per change.
        listeners.addIfAbsent(listener)
    }

    fun removeListener(listener: Listener) {
        listeners.remove(listener)
    }

    override val size: Int
        get() = items.size

    override fun get(index: Int): T = items[index]

    override fun add(index: Int, element: T) {
        items.add(index, element)
        notifyChanged()
    }

    override fun removeAt(index: Int): T = items.removeAt(index).also { notifyChanged() }

    override fun set(index: Int, element: T): T = items.set(index, element).also { notifyChanged() }

    private fun notifyChanged() = listeners.forEach { it.onListChanged() }
}
