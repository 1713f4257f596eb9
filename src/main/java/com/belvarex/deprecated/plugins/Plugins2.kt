/*
 * Holds registered plugins in insertion order; withType picks those of a given class, runs the
 * action on each, then returns them.
 */
package com.belvarex.deprecated.plugins

/**
 * Collection of all registered [Plugin2]s.
 */
@Deprecated("")
internal object Plugins2 : LinkedHashSet<Plugin2<*, *>>() {
    fun <T : Plugin2<*, *>> withType(
        type: Class<T>,
        action: (T) -> Unit
    ): Set<T> {
        return filter { type.isInstance(it) }
            .map { type.cast(it)!! }
            .toSet()
            .also { it.forEach(action) }
    }
}
