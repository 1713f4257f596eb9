/*
 * Wraps an ExoPlayer and forwards every ExoPlayer call to it through Kotlin interface delegation,
 * adding volume-listener registration methods.
 */
package com.belvarex.exoplayer.player

import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.belvarex.exoplayer.player.presentation.list.ExoPlayableViewHolder

class WWExoPlayer(
    exoPlayer: ExoPlayer,
) : ExoPlayer by exoPlayer {

    /**
     * Read from the delegate at construction; null when its selector isn't a DefaultTrackSelector.
     */
    private val defaultTrackSelector = trackSelector as? DefaultTrackSelector

    fun addOnVolumeChangeListener(volumeChangeListeners: ExoPlayableViewHolder.VolumeChangeListeners) {

    }

    fun removeOnVolumeChangeListener(volumeChangeListeners: ExoPlayableViewHolder.VolumeChangeListeners) {

    }
}
