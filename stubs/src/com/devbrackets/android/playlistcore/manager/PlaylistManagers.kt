/*
 * Stand-in for the PlaylistCore library (com.devbrackets.android:playlistcore is not served),
 * written from its callers in com.belvarex.foundation.audio:  the manager that screens talk to. It keeps
 * the playlist, the listeners and the last state and progress, and hands commands to the playing
 * service's handler, starting the service when none runs yet.
 */
package com.devbrackets.android.playlistcore.manager

import android.app.Application
import android.app.Service
import android.content.Intent
import com.devbrackets.android.playlistcore.api.MediaPlayerApi
import com.devbrackets.android.playlistcore.api.PlaylistItem
import com.devbrackets.android.playlistcore.components.playlisthandler.PlaylistHandler
import com.devbrackets.android.playlistcore.data.MediaProgress
import com.devbrackets.android.playlistcore.data.PlaybackState
import com.devbrackets.android.playlistcore.listener.PlaylistListener
import com.devbrackets.android.playlistcore.listener.ProgressListener
import com.devbrackets.android.playlistcore.service.RemoteActions
import java.util.concurrent.CopyOnWriteArrayList

abstract class BasePlaylistManager<I : PlaylistItem>(
    protected val application: Application,
    protected val mediaServiceClass: Class<out Service>
) {
    private val playlistListeners = CopyOnWriteArrayList<PlaylistListener<I>>()
    private val progressListeners = CopyOnWriteArrayList<ProgressListener>()

    /** The players that the service's handler chooses from, first one that handles the item. */
    val mediaPlayers: MutableList<MediaPlayerApi<I>> = CopyOnWriteArrayList()

    /** Set by the running service; null while no service plays. */
    var playlistHandler: PlaylistHandler<I>? = null

    var currentPosition: Int = INVALID_POSITION
        protected set

    var currentPlaybackState: PlaybackState = PlaybackState.STOPPED
        private set

    var currentProgress: MediaProgress? = null
        private set

    abstract val itemCount: Int

    abstract fun getItem(position: Int): I?

    val currentItem: I?
        get() = if (currentPosition in 0 until itemCount) getItem(currentPosition) else null

    val isNextAvailable: Boolean get() = currentPosition + 1 < itemCount

    val isPreviousAvailable: Boolean get() = currentPosition > 0

    /** Moves to the next item; returns it, or null past the end (the position stays). */
    fun next(): I? {
        if (!isNextAvailable) return null
        currentPosition++
        return currentItem
    }

    fun registerPlaylistListener(listener: PlaylistListener<I>) {
        playlistListeners.add(listener)
    }

    fun unRegisterPlaylistListener(listener: PlaylistListener<I>) {
        playlistListeners.remove(listener)
    }

    fun registerProgressListener(listener: ProgressListener) {
        progressListeners.add(listener)
    }

    fun unRegisterProgressListener(listener: ProgressListener) {
        progressListeners.remove(listener)
    }

    /** Starts playing the current item at [seekPosition] (milliseconds), paused if [startPaused]. */
    fun play(seekPosition: Long, startPaused: Boolean) {
        if (currentItem == null) return
        playlistHandler?.startItemPlayback(seekPosition, startPaused) ?: sendToService(
            Intent(application, mediaServiceClass)
                .setAction(RemoteActions.ACTION_START_SERVICE)
                .putExtra(RemoteActions.EXTRA_SEEK_POSITION, seekPosition)
                .putExtra(RemoteActions.EXTRA_START_PAUSED, startPaused)
        )
    }

    fun invokePausePlay() {
        playlistHandler?.togglePlayback() ?: sendToService(Intent(application, mediaServiceClass).setAction(RemoteActions.ACTION_PLAY_PAUSE))
    }

    fun invokeStop() {
        playlistHandler?.stop()
    }

    fun invokeSeekStarted() {
        playlistHandler?.startSeek()
    }

    fun invokeSeekEnded(seekPosition: Long) {
        playlistHandler?.seek(seekPosition)
    }

    private fun sendToService(intent: Intent) {
        application.startService(intent)
    }

    /** Called by the handler; returns true when a listener handled the change. */
    fun onPlaybackStateChanged(state: PlaybackState): Boolean {
        currentPlaybackState = state
        var handled = false
        for (listener in playlistListeners) handled = listener.onPlaybackStateChanged(state) || handled
        return handled
    }

    /** Called by the handler when it starts another item. */
    fun onPlaylistItemChanged(item: I?): Boolean {
        var handled = false
        for (listener in playlistListeners) {
            handled = listener.onPlaylistItemChanged(item, isNextAvailable, isPreviousAvailable) || handled
        }
        return handled
    }

    /** Called by the handler with each progress update. */
    fun onProgressUpdated(progress: MediaProgress): Boolean {
        currentProgress = progress
        var handled = false
        for (listener in progressListeners) handled = listener.onProgressUpdated(progress) || handled
        return handled
    }

    companion object {
        const val INVALID_POSITION = -1
    }
}

/** A manager whose playlist is a list of items. */
open class ListPlaylistManager<I : PlaylistItem>(
    application: Application,
    mediaServiceClass: Class<out Service>
) : BasePlaylistManager<I>(application, mediaServiceClass) {
    private var items: List<I> = emptyList()

    override val itemCount: Int get() = items.size

    override fun getItem(position: Int): I? = items.getOrNull(position)

    /** Replaces the playlist; [startIndex] becomes the current item. */
    fun setParameters(items: List<I>, startIndex: Int) {
        this.items = items.toList()
        currentPosition = if (startIndex in items.indices) startIndex else INVALID_POSITION
    }

    /** Makes [position] current and plays it. */
    fun play(position: Int, startPaused: Boolean) {
        if (position !in items.indices) return
        currentPosition = position
        play(0L, startPaused)
    }
}
