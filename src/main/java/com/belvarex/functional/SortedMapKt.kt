/*
 * Builds MutableSortedMap instances for naturally ordered keys. The read-only variants return that
 * same mutable object, typed only as SortedMap.
 */
@file:JvmName("SortedMapKt")

package com.belvarex.functional

fun <K : Comparable<K>, V> mutableSortedMapOf(): MutableSortedMap<K, V> {
    return MutableSortedMap()
}

inline fun <K : Comparable<K>, V> sortedMapOf(): SortedMap<K, V> = mutableSortedMapOf()

fun <K : Comparable<K>, V> Map<K, V>.toMutableSortedMap(): MutableSortedMap<K, V> {
    return MutableSortedMap(this)
}

inline fun <K : Comparable<K>, V> Map<K, V>.toSortedMap(): SortedMap<K, V> = toMutableSortedMap()
