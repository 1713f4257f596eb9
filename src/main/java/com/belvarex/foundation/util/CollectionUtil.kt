/*
 * Filters an iterable with a single-method predicate that Java can call, either collecting every
 * match in iteration order or returning the first match.
 */
package com.belvarex.foundation.util

@Deprecated(message = "Use Kotlin idioms")
object CollectionUtil {

  @JvmStatic
  fun <T> filter(collection: Iterable<T>, predicate: Predicate<T>): Collection<T> {
    val result = ArrayList<T>()
    for (t in collection) {
      if (predicate.apply(t)) {
        result.add(t)
      }
    }
    return result
  }

  @JvmStatic
  fun <T> filterFirst(collection: Iterable<T>, predicate: Predicate<T>): T? {
    for (t in collection) {
      if (predicate.apply(t)) {
        return t
      }
    }
    // Null means that nothing matched, which includes an empty iterable.
    return null
  }

  interface Predicate<T> {

    fun apply(t: T): Boolean
  }
}
