package com.belvarex.community.post.presentation.views.custom

import com.google.android.exoplayer2.Player

/**
 * Plays a paused player and pauses a playing one (the feed video controls' play button).
 */
fun Player.togglePlayback() {
    playWhenReady = !playWhenReady
}
