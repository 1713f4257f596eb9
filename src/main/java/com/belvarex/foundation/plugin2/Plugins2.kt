package com.belvarex.foundation.plugin2

/**
 * A singleton set used to collect [Plugin2]s from modules.
 */
object Plugins2 : LinkedHashSet<Plugin2<*, *>>()
