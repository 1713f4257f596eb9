package com.belvarex.community.studio.videoplayer.toro3_2_helpers

import com.google.android.exoplayer2.Player

/**
 * The helpers' player callbacks: [EventListener] is a player listener whose callbacks do nothing
 * unless overridden.
 */
class ExoPlayerHelper private constructor() {

    open class EventListener : Player.Listener
}
