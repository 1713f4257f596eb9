/*
 * Connects a playlist-driven audio player service to analytics. Dependencies are injected when the
 * object is built, so the injected fields are set before onCreate adds the audio player and
 * registers this service as a playlist and progress listener. onDestroy undoes that setup.
 * Playback events (prepared, stopped, completed and progress ticks) read the manager's current
 * item and progress and send them to the analytics object. Progress ticks are throttled by the
 * last tracked percentage.
 */
package com.belvarex.foundation.audio.service

import com.devbrackets.android.playlistcore.api.MediaPlayerApi
import com.devbrackets.android.playlistcore.components.playlisthandler.PlaylistHandler
import com.devbrackets.android.playlistcore.data.MediaProgress
import com.devbrackets.android.playlistcore.data.PlaybackState
import com.devbrackets.android.playlistcore.manager.ListPlaylistManager
import com.devbrackets.android.playlistcore.service.BasePlaylistService
import com.belvarex.foundation.audio.AudioMediaImageProvider
import com.belvarex.foundation.audio.AudioPlayListHandler
import com.belvarex.foundation.audio.PlayListManager
import com.belvarex.foundation.audio.analytics.MediaAnalytics
import com.belvarex.foundation.audio.analytics.MediaPlayback
import com.belvarex.foundation.audio.api.AudioApi
import com.belvarex.foundation.audio.di.AudioComponent
import com.belvarex.foundation.audio.listener.AudioServicePlaylistListener
import com.belvarex.foundation.audio.listener.AudioServiceProgressListener
import com.belvarex.foundation.audio.model.AudioPlayListItem
import javax.inject.Inject

class AudioPlaylistService :
        BasePlaylistService<AudioPlayListItem, ListPlaylistManager<AudioPlayListItem>>(),
        AudioServicePlaylistListener, AudioServiceProgressListener {

    /**
     * Holds the last rounded progress value sent by onProgressUpdated; -1 means nothing has been
     * tracked yet for this service instance.
     */
    private var lastAnalyticPercentageUsed = -1

    @Inject
    lateinit var audioApi: AudioApi

    @Inject
    override lateinit var playlistManager: PlayListManager

    @Inject
    lateinit var mediaAnalytics: MediaAnalytics

    init {
        // Runs during construction, before onCreate, because onCreate and the listener callbacks
        // use the injected fields straight away.
        AudioComponent(this).inject(this)
    }

    override fun onCreate() {
        super.onCreate()

        //Add your custom media players to the playlistManager

        val mediaPlayers: MutableList<MediaPlayerApi<AudioPlayListItem>> = playlistManager.mediaPlayers
        // Adds the injected player to the manager's own player list, so the manager can choose it
        // for playback.
        mediaPlayers.add(audioApi)

        //Register listeners
        setListeners()
    }

    private fun setListeners() {
        playlistManager.registerServicePlaylistListener(this)
        playlistManager.registerServiceProgressListener(this)
    }

    /**
     * The parent's teardown runs first, then listeners are removed and players are released.
     */
    override fun onDestroy() {
        super.onDestroy()
        releaseResources()
    }

    private fun releaseResources() {
        with(playlistManager) {
            unRegisterServicePlaylistListener(this@AudioPlaylistService)
            unRegisterServiceProgressListener(this@AudioPlaylistService)
        }

        //Release the media players
        with(playlistManager.mediaPlayers) {
            for (api in this) {
                api.release()
            }

            // Empties the shared player list after releasing, so the manager keeps no references
            // to released players.
            clear()
        }

    }

    override fun onPrepared(mediaPlayer: MediaPlayerApi<AudioPlayListItem>) {
        // When no progress is available yet, position and duration fall back to 0 so the event can
        // still be built.
        val playback = MediaPlayback(playlistManager.currentProgress?.position ?: 0,
                playlistManager.currentProgress?.duration ?: 0)
        // The played event is sent only if there is a current item and that item has a
        // mediaScreen; otherwise nothing is tracked.
        playlistManager.currentItem?.let { item ->
            item.mediaScreen?.let { mediaScreen ->
                mediaAnalytics.trackMediaPlayed(mediaScreen, playback)
            }
        }
    }

    override fun onPlaybackStateChanged(playbackState: PlaybackState): Boolean {
        if (playbackState === PlaybackState.STOPPED) {
            //Send analytics
            val playback = MediaPlayback(playlistManager.currentProgress?.position
                    ?: 0, playlistManager.currentProgress?.duration ?: 0)
            playlistManager.currentItem?.let { item ->
                item.mediaScreen?.let { mediaScreen ->
                    mediaAnalytics.trackMediaStopped(mediaScreen, playback)
                }
            }
            // A stop also sends a progress event. Unlike the stop event, it uses the item's title
            // and does not need a mediaScreen.
            trackAudio()
        }
        return true
    }

    override fun onProgressUpdated(mediaProgress: MediaProgress): Boolean {
        val progress = mediaAnalytics.progressRoundedToNearest20(
                mediaProgress.position,
                mediaProgress.duration
        )
        val rounded = mediaAnalytics.roundToNearest20(progress)
        // Tracks only when the computed progress already equals its rounded form, and only once
        // per distinct value. For example, if progress and rounded are both 40 and the last value
        // was 20, it tracks and stores 40; a later tick at 40 sends nothing.
        if (progress == rounded) {
            if (rounded != lastAnalyticPercentageUsed) {
                lastAnalyticPercentageUsed = rounded
                trackAudio()
            }
        }
        return true
    }

    override fun onCompletion(mediaPlayer: MediaPlayerApi<AudioPlayListItem>) {
        val playback = MediaPlayback(playlistManager.currentProgress?.position ?: 0,
                playlistManager.currentProgress?.duration ?: 0)
        playlistManager.currentItem?.let { item ->
            item.mediaScreen?.let { mediaScreen ->
                mediaAnalytics.trackMediaCompleted(mediaScreen, playback)
            }
        }
    }

    /**
     * Sends a progress tracking event for the current item, if both the
     * current item and its progress are available.
     */
    private fun trackAudio() {
        // Returns without sending anything if either the progress or the current item is missing.
        val itemProgress = playlistManager.currentProgress ?: return
        val currentItem = playlistManager.currentItem ?: return

        val mediaGroupPosition = itemProgress.position
        val durationInMilliSec = itemProgress.duration
        val title = currentItem.title

        mediaAnalytics.trackMediaProgress(title, mediaGroupPosition, durationInMilliSec)
    }

    /**
     * Creates the [PlaylistHandler] used by this service.
     */
    override fun newPlaylistHandler(): PlaylistHandler<AudioPlayListItem> {
        // Passes this service and the injected manager to the handler, so it works on the same
        // player list and listeners set up in onCreate.
        return AudioPlayListHandler(
                applicationContext,
                this,
                playlistManager,
                AudioMediaImageProvider(this))
    }

}
