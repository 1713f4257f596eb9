/*
 * Builds a mutable set backed by a ConcurrentHashMap, presized to the element count when elements
 * are given.
 */
package com.belvarex.functional

import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

fun <T> concurrentSetOf(vararg elements: T): MutableSet<T> =
    Collections.newSetFromMap<T>(if (elements.isNotEmpty()) ConcurrentHashMap(elements.size) else ConcurrentHashMap())
        .apply {
            addAll(elements)
        }
