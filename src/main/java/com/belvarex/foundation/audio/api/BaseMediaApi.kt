/*
 * Shared base that turns ExoMedia player callbacks into MediaStatusListener calls for the playlist
 * library, passing itself as the player. It records a prepared flag and the latest buffer
 * percentage from those callbacks. Subclasses such as AudioApi register an instance as the
 * player's listeners and clear the prepared state when a new item starts. Until
 * setMediaStatusListener is called, events are only recorded and not forwarded.
 */
package com.belvarex.foundation.audio.api

import com.devbrackets.android.exomedia.listener.OnBufferUpdateListener
import com.devbrackets.android.exomedia.listener.OnCompletionListener
import com.devbrackets.android.exomedia.listener.OnErrorListener
import com.devbrackets.android.exomedia.listener.OnPreparedListener
import com.devbrackets.android.exomedia.listener.OnSeekCompletionListener
import com.devbrackets.android.playlistcore.api.MediaPlayerApi
import com.devbrackets.android.playlistcore.listener.MediaStatusListener
import com.belvarex.foundation.audio.model.AudioPlayListItem

/**
 * Constructor parameters give default values for the MediaPlayerApi properties, which subclasses
 * may override with getters that read from a real player. Passing false for handlesOwnAudioFocus
 * reports that this player does not manage audio focus itself.
 */
abstract class BaseMediaApi(override var bufferedPercent: Int = 0,
                            override val currentPosition: Long = 0,
                            override val duration: Long = 0,
                            override val handlesOwnAudioFocus: Boolean = false,
                            override var isPlaying: Boolean = false) : MediaPlayerApi<AudioPlayListItem>,
        OnBufferUpdateListener,
        OnCompletionListener,
        OnErrorListener,
        OnPreparedListener,
        OnSeekCompletionListener {

    /**
     * Set to true by onPrepared and cleared through setPrepared when a new item is loaded.
     */
    private var prepared = false
    private var mediaStatusListener: MediaStatusListener<AudioPlayListItem>? = null

    fun setPrepared(prepared: Boolean) {
        this.prepared = prepared
    }

    override fun setMediaStatusListener(listener: MediaStatusListener<AudioPlayListItem>) {
        this.mediaStatusListener = listener
    }

    /**
     * With no listener attached it returns true, so the error is reported to the player as
     * handled.
     */
    override fun onError(e: Exception) = mediaStatusListener?.onError(this) ?: true

    override fun onCompletion() {
        mediaStatusListener?.onCompletion(this)
    }

    override fun onSeekComplete() {
        mediaStatusListener?.onSeekComplete(this)
    }

    override fun onPrepared() {
        prepared = true
        mediaStatusListener?.onPrepared(this)
    }

    override fun onBufferingUpdate(percent: Int) {
        // Stored before forwarding, so a listener that reads bufferedPercent during the callback
        // sees the new value.
        bufferedPercent = percent
        mediaStatusListener?.onBufferingUpdate(this, percent)
    }

}
