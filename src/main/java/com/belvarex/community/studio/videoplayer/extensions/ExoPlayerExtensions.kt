/*
 * Inline helpers that control an ExoPlayer only through its playWhenReady flag.
 */
package com.belvarex.community.studio.videoplayer.extensions

import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player

/**
 * False while buffering or idle even when playWhenReady is set, because both conditions must hold.
 */
internal inline val ExoPlayer.isPlaying: Boolean get() = playbackState == Player.STATE_READY && playWhenReady

internal inline fun ExoPlayer.play() {
    playWhenReady = true
}

internal inline fun ExoPlayer.pause() {
    playWhenReady = false
}

internal inline fun ExoPlayer.togglePlayback() {
    playWhenReady = !playWhenReady
}
