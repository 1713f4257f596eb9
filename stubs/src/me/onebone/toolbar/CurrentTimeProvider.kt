/*
 * Stand-in for the collapsing-toolbar Compose library's time source (me.onebone:toolbar-compose is
 * not served), written from its callers: the time in milliseconds at which a drag sample is taken.
 */
package me.onebone.toolbar

internal fun interface CurrentTimeProvider {
    fun now(): Long
}
