package com.belvarex.achievements.common.extension

/** Obtains the value for the given [key] from the collection. Returns [default]
 * if the key was not found or its value is null. */
inline fun <K, V, T: V> Map<K, V>.obtainOrDefault(key: K, default: T): V = this.get(key) ?: default
