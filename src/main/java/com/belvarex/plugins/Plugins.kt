package com.belvarex.plugins

/**
 * This class can be used to implement the IoC of the plugins.
 */
object Plugins : LinkedHashSet<Plugin<*,*>>() {

    /**
     * Matches the exact runtime class, so subclasses don't count; it throws unless exactly one
     * match is registered.
     */
    operator fun <T : Plugin<*, *>> get(clazz: Class<T>): T =
        single { it.javaClass == clazz } as T

    /**
     * Unlike get, this includes subclasses and returns an empty set when nothing matches.
     */
    fun <T : Plugin<*, *>> withType(type: Class<T>): Set<T> =
        filterIsInstance(type).toSet()

    inline fun <reified T : Plugin<*, *>> withType(): Set<T> = withType(T::class.java)
}
