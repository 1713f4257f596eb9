// Stand-in for ExoPlayer's media session extension (com.google.android.exoplayer:extension-mediasession 2.19.1, which
// Maven Central does not serve): the connector with the members the audio player's service calls. It does the
// connector's work in its plainest form: the session's playback state follows the player, and the session's transport
// controls (play, pause, seek, stop) drive the player.
package com.google.android.exoplayer2.ext.mediasession

import android.os.Handler
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import com.google.android.exoplayer2.Player

class MediaSessionConnector(val mediaSession: MediaSessionCompat) {

    private var player: Player? = null

    private val listener = object : Player.Listener {
        override fun onEvents(player: Player, events: Player.Events) = publish(player)
    }

    private val callback = object : MediaSessionCompat.Callback() {
        override fun onPlay() { player?.play() }
        override fun onPause() { player?.pause() }
        override fun onSeekTo(pos: Long) { player?.seekTo(pos) }
        override fun onStop() { player?.stop() }
    }

    fun setPlayer(player: Player?) {
        this.player?.removeListener(listener)
        this.player = player
        if (player == null) {
            mediaSession.setCallback(null)
            return
        }
        player.addListener(listener)
        mediaSession.setCallback(callback, Handler(player.applicationLooper))
        publish(player)
    }

    private fun publish(player: Player) {
        val state = when (player.playbackState) {
            Player.STATE_BUFFERING -> PlaybackStateCompat.STATE_BUFFERING
            Player.STATE_READY -> if (player.playWhenReady) PlaybackStateCompat.STATE_PLAYING else PlaybackStateCompat.STATE_PAUSED
            Player.STATE_ENDED -> PlaybackStateCompat.STATE_STOPPED
            else -> PlaybackStateCompat.STATE_NONE
        }
        mediaSession.setPlaybackState(
            PlaybackStateCompat.Builder()
                .setActions(
                    PlaybackStateCompat.ACTION_PLAY or PlaybackStateCompat.ACTION_PAUSE or
                        PlaybackStateCompat.ACTION_PLAY_PAUSE or PlaybackStateCompat.ACTION_SEEK_TO or PlaybackStateCompat.ACTION_STOP
                )
                .setState(state, player.currentPosition, player.playbackParameters.speed)
                .build()
        )
    }
}
