package com.belvarex.functional

/** Split the map into maps holding at most [size] entries each. */
fun <K, V> Map<K, V>.chunked(size: Int) = this.asIterable().chunked(size).map { it.toMap() }

/**
 * Modify a MutableMap in place with the [action] block and return the updated value. Similar to
 * [MutableList.set].
 */
inline fun <K, V> MutableMap<K, V>.update(key: K, action: (V) -> V): V = action(getValue(key)).also { put(key, it) }

/**
 * Modify a MutableMap in place with the [action] block and return the updated value. Similar to
 * [MutableList.set].
 */
inline fun <K, V> MutableMap<K, V>.updateOrPut(key: K, action: (V?) -> V): V = action(get(key)).also { put(key, it) }
/**
 * Presizes the result; a later entry with a duplicate key overwrites an earlier one.
 */
fun <K, V> Collection<Map.Entry<K, V>>.toMap(): Map<K, V> = buildMap(size) { this@toMap.forEach { put(it.key, it.value) } }

/**
 * Create a new [HashMap] with the current map and [pairs] added to the original values, matching
 * [MutableMap.putAll]
 */
inline fun <K, V> Map<K, V>.copy(vararg pairs: Pair<K, V>): HashMap<K, V> = HashMap<K, V>(size + pairs.size).also { map ->
  map.putAll(this)
  // Pairs are applied after the original entries, so for a shared key the pair wins, and among
  // pairs the last one wins.
  pairs.forEach { (k, v) -> map[k] = v }
}
