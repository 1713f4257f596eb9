package com.belvarex.exoplayer.player.presentation.list

import android.view.View
import com.belvarex.exoplayer.player.playback.PlaybackInfo
import com.belvarex.exoplayer.player.playback.VolumeInfo

/**
 * A list item that plays a video inside a [WWExoRecyclerView]: the list initializes it with the playback it had, and plays
 * or pauses it as it scrolls.
 */
interface ExoPlayableViewHolder {

    fun getPlayerView(): View

    val currentPlaybackInfo: PlaybackInfo

    fun initialize(container: WWExoRecyclerView, playbackInfo: PlaybackInfo)

    fun play()

    fun pause()

    val isPlaying: Boolean

    fun release()

    fun wantsToPlay(): Boolean

    /**
     * The item's place in the list (its adapter position); the list keeps the playback of each place.
     */
    val playerOrder: Int

    /**
     * The player's states, as [ExoPlayerViewHelper] sees them.
     */
    interface EventListener {
        fun onFirstFrameRendered()
        fun onBuffering()
        fun onPlaying()
        fun onPaused()
        fun onCompleted()
    }

    fun interface VolumeChangeListeners {
        fun onVolumeChanged(volumeInfo: VolumeInfo)
    }
}
