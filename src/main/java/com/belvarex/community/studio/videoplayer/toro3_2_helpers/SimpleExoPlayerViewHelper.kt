package com.belvarex.community.studio.videoplayer.toro3_2_helpers

import android.net.Uri
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.PlayerView
import im.ene.toro.ToroPlayer
import im.ene.toro.media.PlaybackInfo
import im.ene.toro.widget.Container

/**
 * Plays [uri] in the [player]'s view (a PlayerView) for a Toro container: initialize builds the
 * ExoPlayer, resumes from the given playback info and hands it to the view; the player's state
 * changes go to the added Toro event listeners; release keeps where it stopped.
 */
class SimpleExoPlayerViewHelper(
    private val container: Container,
    private val player: ToroPlayer,
    private val uri: Uri
) {
    private val listeners = mutableListOf<ToroPlayer.EventListener>()
    private var eventListener: ToroPlayer.EventListener? = null
    private var exoPlayer: SimpleExoPlayer? = null
    private var playbackInfo = PlaybackInfo()

    private val stateListener = object : ExoPlayerHelper.EventListener() {
        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            val targets = listeners + listOfNotNull(eventListener)
            for (listener in targets) {
                when {
                    playbackState == Player.STATE_BUFFERING -> listener.onBuffering()
                    playbackState == Player.STATE_ENDED -> listener.onCompleted()
                    playbackState == Player.STATE_READY && playWhenReady -> listener.onPlaying()
                    playbackState == Player.STATE_READY -> listener.onPaused()
                }
            }
        }
    }

    val latestPlaybackInfo: PlaybackInfo
        get() {
            exoPlayer?.let { playbackInfo = PlaybackInfo(it.currentMediaItemIndex, it.currentPosition) }
            return playbackInfo
        }

    val isPlaying: Boolean
        get() = exoPlayer?.playWhenReady == true

    fun addPlayerEventListener(listener: ToroPlayer.EventListener) {
        if (listener !in listeners) listeners.add(listener)
    }

    fun removePlayerEventListener(listener: ToroPlayer.EventListener?) {
        listeners.remove(listener)
    }

    fun setEventListener(listener: ToroPlayer.EventListener?) {
        eventListener = listener
    }

    fun initialize(info: PlaybackInfo?) {
        info?.let { playbackInfo = it }
        val exo = exoPlayer ?: SimpleExoPlayer.Builder(container.context).build().also {
            it.addListener(stateListener)
            exoPlayer = it
        }
        exo.setMediaItem(MediaItem.fromUri(uri))
        if (playbackInfo.resumeWindow != C.INDEX_UNSET) {
            exo.seekTo(playbackInfo.resumeWindow, playbackInfo.resumePosition)
        }
        exo.prepare()
        (player.playerView as? PlayerView)?.player = exo
    }

    fun play() {
        exoPlayer?.playWhenReady = true
    }

    fun pause() {
        exoPlayer?.playWhenReady = false
    }

    fun release() {
        val exo = exoPlayer ?: return
        playbackInfo = latestPlaybackInfo
        (player.playerView as? PlayerView)?.player = null
        exo.removeListener(stateListener)
        exo.release()
        exoPlayer = null
    }
}
