/*
 * Forwards every list of strings it receives, as is, to the impression track bus as a view event.
 */
package com.belvarex.mole.content

internal class LoadedMoleContentViewEventsSecond(
    private val blockImpressionTrackBus: BlockImpressionTrackBus
) : (List<String>) -> Unit {
    override fun invoke(it: List<String>) {
        blockImpressionTrackBus.postViewEvent(it)
    }
}
