/*
 * Adapts the track bus into a callback that hands each string list to postViewEvent.
 */
package com.belvarex.mole.content

private val BlockImpressionTrackBus.viewEventListener: (List<String>) -> Unit
    get() = { postViewEvent(it) }
