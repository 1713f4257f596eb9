/*
 * Stand-in for the PlaylistCore library (com.devbrackets.android:playlistcore is not served),
 * written from its callers in com.belvarex.foundation.audio:  the player, playlist and progress callbacks.
 */
package com.devbrackets.android.playlistcore.listener

import com.devbrackets.android.playlistcore.api.MediaPlayerApi
import com.devbrackets.android.playlistcore.api.PlaylistItem
import com.devbrackets.android.playlistcore.data.MediaProgress
import com.devbrackets.android.playlistcore.data.PlaybackState

/** What a [MediaPlayerApi] reports to the playlist handler. */
interface MediaStatusListener<I : PlaylistItem> {
    fun onPrepared(mediaPlayer: MediaPlayerApi<I>)
    fun onBufferingUpdate(mediaPlayer: MediaPlayerApi<I>, percent: Int)
    fun onSeekComplete(mediaPlayer: MediaPlayerApi<I>)
    fun onCompletion(mediaPlayer: MediaPlayerApi<I>)
    fun onError(mediaPlayer: MediaPlayerApi<I>): Boolean
}

/** Told of item and state changes; returns true when it handled the change. */
interface PlaylistListener<I : PlaylistItem> {
    fun onPlaylistItemChanged(currentItem: I?, hasNext: Boolean, hasPrevious: Boolean): Boolean
    fun onPlaybackStateChanged(playbackState: PlaybackState): Boolean
}

/** Told of playback progress; returns true when it handled the update. */
interface ProgressListener {
    fun onProgressUpdated(mediaProgress: MediaProgress): Boolean
}
