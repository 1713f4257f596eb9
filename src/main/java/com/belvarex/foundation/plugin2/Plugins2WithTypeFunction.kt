/*
 * A singleton usable as a function that takes any Plugin2 and returns Unit.
 */
package com.belvarex.foundation.plugin2

object Plugins2WithTypeFunction : (Plugin2<*, *>) -> Unit {
    override fun invoke(plugin: Plugin2<*, *>) {
    }
}
