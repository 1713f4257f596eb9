package com.belvarex.exoplayer.player.presentation.list

/**
 * Names the key under which the item at a list position keeps its playback state.
 */
interface CacheManager {
    fun getKeyForOrder(order: Int): Any
}
