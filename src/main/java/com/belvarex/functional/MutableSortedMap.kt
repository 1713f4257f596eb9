/*
 * Builds a mutable sorted map from any map through the companion's invoke: a java.util.SortedMap
 * is wrapped in Impl, a MutableSortedMap is returned unchanged, and any other map is copied into
 * one sorted by natural key order. Impl forwards size, lookups and writes to the wrapped map,
 * while entries and keys go through toMutableSortedSet on every read, ordered by the map's
 * comparator on keys.
 */
package com.belvarex.functional

/** Mutable [SortedMap] */
interface MutableSortedMap<K, V> : SortedMap<K, V>, MutableMap<K, V> {
  companion object {
    operator fun <K : Comparable<K>, V> invoke(map: Map<K, V> = emptyMap()): MutableSortedMap<K, V> = when (map) {
      is java.util.SortedMap<*, *> -> Impl(map as java.util.SortedMap<K, V>)
      is MutableSortedMap<*, *> -> map as MutableSortedMap<K, V>
      else -> Impl(map.toSortedMap(naturalOrder()))
    }
  }

  /** Wraps a [java.util.SortedMap]. */
  @JvmInline
  private value class Impl<K, V>(private val map: java.util.SortedMap<K, V>) : MutableSortedMap<K, V> {
    /** The map's own comparator, or natural ordering when it has none. */
    private val comparator: Comparator<in K>
      get() = map.comparator() ?: Comparator<K> { a, b -> compareValues(a as Comparable<K>, b as Comparable<K>) }

    override val entries: MutableSortedSet<MutableMap.MutableEntry<K, V>>
      get() {
        // Read once so the entry comparator does not call the getter per comparison, which builds
        // a new natural-order comparator whenever the map has none.
        val comparator = comparator
        return map.entries.toMutableSortedSet(Comparator<MutableMap.MutableEntry<K, V>> { a, b -> comparator.compare(a.key, b.key) })
      }

    override val keys: MutableSortedSet<K>
      get() = map.keys.toMutableSortedSet(comparator)

    override val size: Int
      get() = map.size

    override val values: MutableCollection<V>
      get() = map.values

    override fun clear() {
      map.clear()
    }

    override fun containsKey(key: K): Boolean = map.containsKey(key)

    override fun containsValue(value: V): Boolean = map.containsValue(value)

    override fun get(key: K): V? = map.get(key)

    override fun isEmpty(): Boolean = map.isEmpty()

    override fun put(key: K, value: V): V? = map.put(key, value)

    override fun putAll(from: Map<out K, V>) {
      map.putAll(from)
    }

    override fun remove(key: K): V? = map.remove(key)
  }
}
