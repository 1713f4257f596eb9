/*
 * Marker interface: a read-only Map with no members of its own.
 */
package com.belvarex.functional

interface SortedMap<K, V> : Map<K, V>
