/*
 * Stand-in for the PlaylistCore library (com.devbrackets.android:playlistcore is not served),
 * written from its callers in com.belvarex.foundation.audio: the handler that plays the manager's
 * current item on the first player that handles it, moves through the playback states, seeks,
 * polls progress once a second while playing and stops the service at the end of the playlist.
 */
package com.devbrackets.android.playlistcore.components.playlisthandler

import android.app.Service
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.devbrackets.android.playlistcore.api.MediaPlayerApi
import com.devbrackets.android.playlistcore.api.PlaylistItem
import com.devbrackets.android.playlistcore.components.audiofocus.DefaultAudioFocusProvider
import com.devbrackets.android.playlistcore.components.image.ImageProvider
import com.devbrackets.android.playlistcore.components.mediacontrols.DefaultMediaControlsProvider
import com.devbrackets.android.playlistcore.components.mediasession.DefaultMediaSessionProvider
import com.devbrackets.android.playlistcore.components.notification.DefaultPlaylistNotificationProvider
import com.devbrackets.android.playlistcore.data.MediaProgress
import com.devbrackets.android.playlistcore.data.PlaybackState
import com.devbrackets.android.playlistcore.listener.MediaStatusListener
import com.devbrackets.android.playlistcore.listener.ProgressListener
import com.devbrackets.android.playlistcore.manager.BasePlaylistManager

/** What the service and the manager ask of the playback. */
abstract class PlaylistHandler<I : PlaylistItem> {
    abstract fun setup(service: Service)
    abstract fun tearDown()
    abstract fun startItemPlayback(positionMillis: Long, startPaused: Boolean)
    abstract fun togglePlayback()
    abstract fun startSeek()
    abstract fun seek(positionMillis: Long)
    abstract fun stop()
}

/**
 * The notification, media session, media controls and audio focus providers are only held here and
 * never called; PlaylistCore's DefaultPlaylistHandler uses them to post the playback notification,
 * update the media session and request audio focus.
 */
open class DefaultPlaylistHandler<I : PlaylistItem, out M : BasePlaylistManager<I>>(
    protected val context: Context,
    protected val serviceClass: Class<out Service>,
    protected val playlistManager: M,
    protected val imageProvider: ImageProvider<I>,
    protected val notificationProvider: DefaultPlaylistNotificationProvider,
    protected val mediaSessionProvider: DefaultMediaSessionProvider,
    protected val mediaControlsProvider: DefaultMediaControlsProvider,
    protected val audioFocusProvider: DefaultAudioFocusProvider,
    protected val listener: Listener<I>?
) : PlaylistHandler<I>(), MediaStatusListener<I>, ProgressListener {

    /** Told when the handler moves to another player. */
    interface Listener<I : PlaylistItem> {
        fun onMediaPlayerChanged(oldPlayer: MediaPlayerApi<I>?, newPlayer: MediaPlayerApi<I>?)
    }

    private val mainHandler = Handler(Looper.getMainLooper())
    private val pollProgress = object : Runnable {
        override fun run() {
            currentMediaPlayer?.let { onProgressUpdated(MediaProgress(it.currentPosition, it.bufferedPercent, it.duration)) }
            mainHandler.postDelayed(this, PROGRESS_INTERVAL_MS)
        }
    }

    private var service: Service? = null
    protected var currentMediaPlayer: MediaPlayerApi<I>? = null
    protected var currentPlaylistItem: I? = null
    var currentPlaybackState: PlaybackState = PlaybackState.STOPPED
        private set
    private var seekToPosition: Long = -1L
    private var startPaused = false
    private var pausedForSeek = false

    override fun setup(service: Service) {
        this.service = service
    }

    override fun tearDown() {
        stopPolling()
        currentMediaPlayer?.stop()
        service = null
    }

    override fun startItemPlayback(positionMillis: Long, startPaused: Boolean) {
        val item = playlistManager.currentItem ?: return stop()
        val player = playlistManager.mediaPlayers.firstOrNull { it.handlesItem(item) }
        if (player == null) {
            setPlaybackState(PlaybackState.ERROR)
            return
        }
        if (player !== currentMediaPlayer) {
            currentMediaPlayer?.stop()
            listener?.onMediaPlayerChanged(currentMediaPlayer, player)
            currentMediaPlayer = player
        }
        currentPlaylistItem = item
        seekToPosition = positionMillis
        this.startPaused = startPaused
        player.setMediaStatusListener(this)
        imageProvider.updateImages(item)
        playlistManager.onPlaylistItemChanged(item)
        setPlaybackState(PlaybackState.PREPARING)
        player.playItem(item)
    }

    override fun togglePlayback() {
        val player = currentMediaPlayer ?: return
        when (currentPlaybackState) {
            PlaybackState.PLAYING -> {
                player.pause()
                stopPolling()
                setPlaybackState(PlaybackState.PAUSED)
            }
            PlaybackState.PAUSED -> {
                player.play()
                startPolling()
                setPlaybackState(PlaybackState.PLAYING)
            }
            else -> Unit
        }
    }

    override fun startSeek() {
        val player = currentMediaPlayer ?: return
        pausedForSeek = currentPlaybackState == PlaybackState.PLAYING
        if (pausedForSeek) {
            player.pause()
            stopPolling()
        }
        setPlaybackState(PlaybackState.SEEKING)
    }

    override fun seek(positionMillis: Long) {
        currentMediaPlayer?.seekTo(positionMillis)
    }

    override fun stop() {
        stopPolling()
        currentMediaPlayer?.stop()
        setPlaybackState(PlaybackState.STOPPED)
    }

    open fun setPlaybackState(state: PlaybackState) {
        currentPlaybackState = state
        playlistManager.onPlaybackStateChanged(state)
        if (state == PlaybackState.STOPPED) {
            service?.stopSelf()
        }
    }

    override fun onPrepared(mediaPlayer: MediaPlayerApi<I>) {
        if (seekToPosition > 0) mediaPlayer.seekTo(seekToPosition)
        seekToPosition = -1L
        if (startPaused) {
            setPlaybackState(PlaybackState.PAUSED)
        } else {
            mediaPlayer.play()
            startPolling()
            setPlaybackState(PlaybackState.PLAYING)
        }
    }

    override fun onBufferingUpdate(mediaPlayer: MediaPlayerApi<I>, percent: Int) = Unit

    override fun onSeekComplete(mediaPlayer: MediaPlayerApi<I>) {
        if (currentPlaybackState != PlaybackState.SEEKING) return
        onProgressUpdated(MediaProgress(mediaPlayer.currentPosition, mediaPlayer.bufferedPercent, mediaPlayer.duration))
        if (pausedForSeek) {
            pausedForSeek = false
            mediaPlayer.play()
            startPolling()
            setPlaybackState(PlaybackState.PLAYING)
        } else {
            setPlaybackState(PlaybackState.PAUSED)
        }
    }

    override fun onCompletion(mediaPlayer: MediaPlayerApi<I>) {
        stopPolling()
        if (playlistManager.next() != null) {
            startItemPlayback(0L, false)
        } else {
            stop()
        }
    }

    override fun onError(mediaPlayer: MediaPlayerApi<I>): Boolean {
        stopPolling()
        setPlaybackState(PlaybackState.ERROR)
        return false
    }

    override fun onProgressUpdated(mediaProgress: MediaProgress): Boolean = playlistManager.onProgressUpdated(mediaProgress)

    private fun startPolling() {
        mainHandler.removeCallbacks(pollProgress)
        mainHandler.post(pollProgress)
    }

    private fun stopPolling() {
        mainHandler.removeCallbacks(pollProgress)
    }

    companion object {
        private const val PROGRESS_INTERVAL_MS = 1000L
    }
}
