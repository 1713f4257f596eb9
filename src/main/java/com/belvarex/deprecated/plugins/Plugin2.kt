package com.belvarex.deprecated.plugins

/**
 * Marker for plugins kept in [Plugins2].
 *
 * @param I The input type.
 * @param O The output type.
 */
@Deprecated("")
interface Plugin2<in I : Any, out O : Any>
