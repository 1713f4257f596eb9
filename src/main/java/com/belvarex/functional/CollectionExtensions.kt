/*
 * Collection and map helpers for conditional adding and removing, null filtering and unchecked
 * element casts.
 */
package com.belvarex.functional

import kotlin.reflect.KClass

/**
 * Returns false without adding when element is null or already present.
 */
fun <E : Any> MutableList<E>.addIfNotContains(element: E?): Boolean =
    if (element == null || this.contains(element))
        false
    else
        add(element)

fun <T> Collection<T>.containsAny(firstElement: T, secondElement: T, vararg elements: T): Boolean {
    if (this.isEmpty()) return false
    // Each element is compared with both fixed arguments and the vararg ones, returning on the
    // first match.
    for (element in this) if ((element == firstElement) || (element == secondElement) || element in elements) return true
    return false
}

fun <K, V: Any> Map<K, V?>.filterNotNullValues(): Map<K,V> =
    filterNot { it.value == null }
        .mapValues { it.value!! }


/**
 * toSet removes duplicates before nulls are dropped, and the result is a List.
 */
fun <T> Iterable<T>.distinctNotNull() = toSet().filterNotNull()

fun <K, V> MutableMap<K, V>.removeIf(predicate: (Map.Entry<K, V>) -> Boolean): Boolean {
    val iterator = this.iterator()
    var keyRemoved = false
    while (iterator.hasNext()) {
        if (predicate(iterator.next())) {
            keyRemoved = true
            // Removing through the iterator lets entries be dropped while iterating.
            iterator.remove()
        }
    }
    return keyRemoved
}

/**
 * Returns the removed value, or null when the key is absent or the predicate rejects its value.
 */
fun <K, V : Any> MutableMap<K, V>.removeIf(key: K, predicate: (V) -> Boolean): V? =
    this[key]?.takeIf { predicate(it) }?.also {
        this.remove(key)
    }

/**
 * The cast holds because a value is removed only after type.isInstance accepted it.
 */
@Suppress("UNCHECKED_CAST")
fun <K, V : Any, T: V> MutableMap<K, V>.removeIfInstance(key: K, type: KClass<T>): T? =
    removeIf(key) { type.isInstance(it) } as T?

fun <T> MutableList<T>.removeFirst(predicate: (T) -> Boolean): T =
    removeAt(indexOfFirst(predicate))

fun <K: Any, V> Map<K?, V>.filterNotNullKeys() =
    filterNot { it.key == null }
        .mapKeys { it.key!! }

/**
 * An empty array gives true.
 */
fun <T> Array<T>.allNull() =
    all { it == null }

fun <T> Iterable<*>.mapAs() =
    map { it as T }

fun <T> Iterable<*>.mapAsNotNull() =
    filterNotNull().map { it as T }
