/*
 * Stand-in for the PlaylistCore library (com.devbrackets.android:playlistcore is not served),
 * written from its callers in com.belvarex.foundation.audio:  the playable item and the media player contract.
 */
package com.devbrackets.android.playlistcore.api

import com.devbrackets.android.playlistcore.listener.MediaStatusListener

/** An entry of a playlist. */
interface PlaylistItem {
    val id: Long
    val downloaded: Boolean
    val mediaType: Int
    val mediaUrl: String?
    val downloadedMediaUri: String?
    val thumbnailUrl: String?
    val artworkUrl: String?
    val title: String?
    val album: String?
    val artist: String?
}

/** A player that the playlist handler drives; it reports back through its [MediaStatusListener]. */
interface MediaPlayerApi<I : PlaylistItem> {
    val isPlaying: Boolean
    val handlesOwnAudioFocus: Boolean
    val currentPosition: Long
    val duration: Long
    val bufferedPercent: Int

    fun play()
    fun pause()
    fun stop()
    fun reset()
    fun release()
    fun setVolume(left: Float, right: Float)
    fun seekTo(milliseconds: Long)
    fun setMediaStatusListener(listener: MediaStatusListener<I>)
    fun handlesItem(item: I): Boolean
    fun playItem(item: I)
}
