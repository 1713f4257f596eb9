/*
 * Stand-in for the PlaylistCore library (com.devbrackets.android:playlistcore is not served),
 * written from its callers in com.belvarex.foundation.audio:  the service that owns the playlist handler.
 */
package com.devbrackets.android.playlistcore.service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.devbrackets.android.playlistcore.api.PlaylistItem
import com.devbrackets.android.playlistcore.components.playlisthandler.PlaylistHandler
import com.devbrackets.android.playlistcore.manager.BasePlaylistManager

/** The commands the manager sends the service while no handler is reachable. */
object RemoteActions {
    /**
     * Only start, play/pause and stop are defined in this stub; PlaylistCore's RemoteActions also
     * has next, previous and seek commands, which this service cannot receive.
     */
    const val ACTION_START_SERVICE = "com.devbrackets.android.playlistcore.start_service"
    const val ACTION_PLAY_PAUSE = "com.devbrackets.android.playlistcore.play_pause"
    const val ACTION_STOP = "com.devbrackets.android.playlistcore.stop"
    const val EXTRA_SEEK_POSITION = "com.devbrackets.android.playlistcore.seek_position"
    const val EXTRA_START_PAUSED = "com.devbrackets.android.playlistcore.start_paused"
}

abstract class BasePlaylistService<I : PlaylistItem, M : BasePlaylistManager<I>> : Service() {
    abstract val playlistManager: M

    protected lateinit var playlistHandler: PlaylistHandler<I>

    abstract fun newPlaylistHandler(): PlaylistHandler<I>

    override fun onCreate() {
        super.onCreate()
        playlistHandler = newPlaylistHandler()
        playlistHandler.setup(this)
        playlistManager.playlistHandler = playlistHandler
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        when (intent?.action) {
            RemoteActions.ACTION_START_SERVICE -> playlistHandler.startItemPlayback(
                intent.getLongExtra(RemoteActions.EXTRA_SEEK_POSITION, 0L),
                intent.getBooleanExtra(RemoteActions.EXTRA_START_PAUSED, false)
            )
            RemoteActions.ACTION_PLAY_PAUSE -> playlistHandler.togglePlayback()
            RemoteActions.ACTION_STOP -> playlistHandler.stop()
        }
        return START_NOT_STICKY
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onDestroy() {
        playlistHandler.tearDown()
        if (playlistManager.playlistHandler === playlistHandler) playlistManager.playlistHandler = null
        super.onDestroy()
    }
}
