/*
 * Callbacks for changes in playback state and for an AudioPlayListItem player finishing or
 * becoming prepared.
 */
package com.belvarex.foundation.audio.listener

import com.devbrackets.android.playlistcore.api.MediaPlayerApi
import com.devbrackets.android.playlistcore.data.PlaybackState
import com.belvarex.foundation.audio.model.AudioPlayListItem

interface AudioServicePlaylistListener {
  fun onPlaybackStateChanged(playbackState: PlaybackState): Boolean
  fun onCompletion(mediaPlayer: MediaPlayerApi<AudioPlayListItem>)
  fun onPrepared(mediaPlayer: MediaPlayerApi<AudioPlayListItem>)
}
