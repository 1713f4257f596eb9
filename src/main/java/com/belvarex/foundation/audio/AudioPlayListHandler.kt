/*
 * Extends the library's default playlist handler for AudioPlaylistService, supplying the library's
 * default notification, media session, media controls and audio focus providers along with the
 * given image provider. Progress, playback state, prepared and completion callbacks are each first
 * passed to the PlayListManager so its registered listeners hear them. Each is then handed to the
 * superclass for its normal handling.
 */
package com.belvarex.foundation.audio

import android.content.Context

import com.devbrackets.android.playlistcore.api.MediaPlayerApi
import com.devbrackets.android.playlistcore.components.audiofocus.DefaultAudioFocusProvider
import com.devbrackets.android.playlistcore.components.mediacontrols.DefaultMediaControlsProvider
import com.devbrackets.android.playlistcore.components.mediasession.DefaultMediaSessionProvider
import com.devbrackets.android.playlistcore.components.notification.DefaultPlaylistNotificationProvider
import com.devbrackets.android.playlistcore.components.playlisthandler.DefaultPlaylistHandler
import com.devbrackets.android.playlistcore.data.MediaProgress
import com.devbrackets.android.playlistcore.data.PlaybackState
import com.belvarex.foundation.audio.model.AudioPlayListItem
import com.belvarex.foundation.audio.service.AudioPlaylistService

/***
 * *   Handles communication between the [AudioPlaylistService] and the [PlayListManager]
 *
 */
class AudioPlayListHandler(
    context: Context,
    audioPlaylistService: AudioPlaylistService,
    playListManager: PlayListManager,
    audioMediaImageProvider: AudioMediaImageProvider
) : DefaultPlaylistHandler<AudioPlayListItem, PlayListManager>(
    context,
    audioPlaylistService::class.java,
    playListManager,
    audioMediaImageProvider,
    DefaultPlaylistNotificationProvider(context),
    DefaultMediaSessionProvider(context, audioPlaylistService::class.java),
    DefaultMediaControlsProvider(context),
    DefaultAudioFocusProvider(context), null
) {

    /**
     * The manager's Boolean result is not used. The value returned comes from the superclass
     * whether or not a listener handled the progress.
     */
    override fun onProgressUpdated(mediaProgress: MediaProgress): Boolean {
        playlistManager.onServiceProgressUpdated(mediaProgress)
        return super.onProgressUpdated(mediaProgress)
    }

    /**
     * Listeners see the new state before the superclass applies it.
     */
    override fun setPlaybackState(state: PlaybackState) {
        playlistManager.onServicePlaybackStateChanged(state)
        super.setPlaybackState(state)
    }

    /**
     * In the manager, only the first listener still alive receives this event, and cleared
     * references before it are removed.
     */
    override fun onPrepared(mediaPlayer: MediaPlayerApi<AudioPlayListItem>) {
        playlistManager.onServicePrepared(mediaPlayer)
        super.onPrepared(mediaPlayer)
    }

    /**
     * Completion follows the same rule: the manager is told first, then the superclass runs.
     */
    override fun onCompletion(mediaPlayer: MediaPlayerApi<AudioPlayListItem>) {
        playlistManager.onServiceCompletion(mediaPlayer)
        super.onCompletion(mediaPlayer)
    }
}
