/*
 * Mirrors an ExoPlayer Player's state into observable flags for data binding and forwards control
 * calls to it. setPlayer removes the listener from the old player, then attachPlayer resets the
 * three flags and registers the listener on the new one; each state change then recomputes the
 * flags.
 */
package com.belvarex.community.post.presentation.playerviewmodel

import androidx.databinding.ObservableBoolean
import com.google.android.exoplayer2.Player
import com.belvarex.community.post.data.model.VideoTimeLineState
import com.belvarex.community.post.presentation.views.custom.togglePlayback

class VideoControlsViewModel {

    private var player: Player? = null

    val isLoading = ObservableBoolean(true)
    val isPlaying = ObservableBoolean(false)
    val initialLoadCompleted = ObservableBoolean(false)

    private val listener = object : Player.Listener {
        @Deprecated("Deprecated in ExoPlayer")
        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            isPlaying.set(playWhenReady && playbackState == Player.STATE_READY)
            isLoading.set(playbackState == Player.STATE_BUFFERING)
            // initialLoadCompleted becomes true at the first change that is playing or not
            // buffering, and stays true until attachPlayer resets it.
            if ((isPlaying.get() || !isLoading.get()) && !initialLoadCompleted.get()) {
                initialLoadCompleted.set(true)
            }
        }
    }

    fun setPlayer(player: Player?) {
        detachPlayer()
        this.player = player
        attachPlayer()
    }

    fun play() {
        player?.play()
    }

    fun pause() {
        player?.pause()
    }

    fun togglePlayback() {
        player?.togglePlayback()
    }

    fun seekTo(seekTo: Long) {
        player?.seekTo(seekTo)
    }

    fun getTimeLineState(): VideoTimeLineState {
        player?.let { player ->
            return VideoTimeLineState(player.currentPosition, player.duration, player.bufferedPosition)
        }

        // With no player set, a default timeline state is returned.
        return VideoTimeLineState()
    }

    fun attachPlayer() {
        // Removing the listener first stops it from being added twice when attachPlayer is called
        // directly.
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
