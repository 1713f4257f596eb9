/*
 * Drives one list item's video through a player of its own. initialize makes the player on its
 * first call and reuses it after that; it loads the uri, restores the window, position and volume
 * it is given, and prepares the player. play and pause only flip playWhenReady. release records
 * where playback stood, unhooks the player from the item's view and frees it, so the next
 * initialize starts a new player. One Player.Listener passes the player's state changes on to the
 * added event listeners.
 */
package com.belvarex.exoplayer.player.presentation.list

import android.net.Uri
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.belvarex.exoplayer.player.WWExoPlayer
import com.belvarex.exoplayer.player.playback.PlaybackInfo
import com.belvarex.exoplayer.player.playback.VolumeInfo

/**
 * Plays [uri] in the player view of [holder]: a player is made when the list initializes the item, at the position it had,
 * and is released with it. The holder's [ExoPlayableViewHolder.EventListener]s hear the player's states.
 */
class ExoPlayerViewHelper(
    private val holder: ExoPlayableViewHolder,
    private val uri: Uri,
) {
    /**
     * A set, so a listener added twice is still called once per event.
     */
    private val eventListeners = mutableSetOf<ExoPlayableViewHolder.EventListener>()
    private var player: ExoPlayer? = null
    private var savedPlaybackInfo: PlaybackInfo? = null

    private val playerListener = object : Player.Listener {
        override fun onRenderedFirstFrame() {
            eventListeners.forEach { it.onFirstFrameRendered() }
        }

        override fun onPlaybackStateChanged(playbackState: Int) {
            when (playbackState) {
                // Only buffering and ended are passed on here. Ready and idle reach no listener,
                // and playing and paused come from onIsPlayingChanged.
                Player.STATE_BUFFERING -> eventListeners.forEach { it.onBuffering() }
                Player.STATE_ENDED -> eventListeners.forEach { it.onCompleted() }
            }
        }

        override fun onIsPlayingChanged(isPlaying: Boolean) {
            eventListeners.forEach { if (isPlaying) it.onPlaying() else it.onPaused() }
        }
    }

    /**
     * Where the player is now; without a player, where it was when released (null before it ever played).
     */
    val latestPlaybackInfo: PlaybackInfo?
        get() = player?.let {
            // Mute is read from a volume of exactly 0. A volume of 0.5 gives mute false and volume
            // 0.5.
            PlaybackInfo(it.currentPosition, it.currentMediaItemIndex, VolumeInfo(it.volume == 0f, it.volume))
        } ?: savedPlaybackInfo

    /**
     * Tells whether play was asked for, not whether frames are moving: it is true while buffering
     * after play().
     */
    val isPlaying: Boolean
        get() = player?.playWhenReady == true

    fun addPlayerEventListener(listener: ExoPlayableViewHolder.EventListener) {
        eventListeners.add(listener)
    }

    fun removePlayerEventListener(listener: ExoPlayableViewHolder.EventListener) {
        eventListeners.remove(listener)
    }

    fun initialize(container: WWExoRecyclerView, playbackInfo: PlaybackInfo) {
        val exoPlayer = player ?: WWExoPlayer(ExoPlayer.Builder(container.context).build()).also { player = it }
        exoPlayer.addListener(playerListener)
        exoPlayer.setMediaItem(MediaItem.fromUri(uri))
        // A negative window skips the seek, so playback starts at the item's start. Otherwise it
        // seeks, for example to window 0 at 12000 ms.
        if (playbackInfo.resumeWindow >= 0) exoPlayer.seekTo(playbackInfo.resumeWindow, playbackInfo.resumePosition)
        // A muted info gives volume 0 whatever its volume field holds.
        exoPlayer.volume = if (playbackInfo.volumeInfo.mute) 0f else playbackInfo.volumeInfo.volume
        exoPlayer.prepare()
        (holder.getPlayerView() as? StyledPlayerView)?.player = exoPlayer
    }

    fun play() {
        player?.playWhenReady = true
    }

    fun pause() {
        player?.playWhenReady = false
    }

    fun release() {
        val exoPlayer = player ?: return
        // Taken while the player still exists, so the getter reads the live player rather than the
        // saved copy.
        savedPlaybackInfo = latestPlaybackInfo
        (holder.getPlayerView() as? StyledPlayerView)?.let { if (it.player === exoPlayer) it.player = null }
        exoPlayer.removeListener(playerListener)
        exoPlayer.release()
        // Clearing the field makes play, pause and release do nothing until the next initialize.
        player = null
    }
}
