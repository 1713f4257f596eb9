/*
 * Mirrors an ExoPlayer's playback state into observable flags for data binding and forwards play,
 * pause and seek calls to it. setPlayer detaches the listener from the old player, stores the new
 * one and re-registers, resetting all three flags. initialLoadCompleted latches true on the first
 * state that is playing or not buffering and is cleared only by attachPlayer.
 */
package com.belvarex.community.studio.videoplayer.controls

import androidx.databinding.ObservableBoolean
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.belvarex.community.studio.videoplayer.extensions.pause
import com.belvarex.community.studio.videoplayer.extensions.play
import com.belvarex.community.studio.videoplayer.extensions.togglePlayback

class VideoControlsViewModel() {

    private val listener = object : Player.Listener {
        @Deprecated("Deprecated in ExoPlayer")
        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            (playWhenReady && playbackState == Player.STATE_READY).let {
                isPlaying.set(it)
            }
            isLoading.set(playbackState == Player.STATE_BUFFERING)

            // Once set, it stays true through later buffering, so only the first load counts.
            if ((isPlaying.get() || !isLoading.get()) && !initialLoadCompleted.get()) {
                initialLoadCompleted.set(true)
            }
        }
    }

    private var player: ExoPlayer? = null

    val isLoading = ObservableBoolean(true)
    val isPlaying = ObservableBoolean(false)
    val initialLoadCompleted = ObservableBoolean(false)

    /**
     * Detaching before the field is replaced is required, or the listener would stay registered on
     * the old player.
     */
    fun setPlayer(value: ExoPlayer?) {
        detachPlayer()
        this.player = value
        attachPlayer()
    }

    fun play() { player?.play() }
    fun pause() { player?.pause() }
    fun togglePlayback() { player?.togglePlayback() }
    fun seekTo(seekTo: Long) { player?.seekTo(seekTo) }
    /**
     * With no player, returns all zeros.
     */
    fun getTimeLineState() = player?.let {
        VideoTimeLineState(it.currentPosition, it.duration, it.bufferedPosition)
    } ?: VideoTimeLineState()

    fun attachPlayer() {
        // Removes any earlier registration so the listener is added to the current player only
        // once.
        detachPlayer()
        isLoading.set(false)
        isPlaying.set(false)
        initialLoadCompleted.set(false)
        player?.addListener(listener)
    }

    fun detachPlayer() {
        player?.removeListener(listener)
    }
}
