/*
 * Adapts an ExoMedia AudioPlayer to the playlist library's MediaPlayerApi for AudioPlayListItem
 * entries. At construction it registers itself for every player callback, so errors, preparation,
 * completion, seeks and buffering flow into BaseMediaApi, which passes them on to the media status
 * listener. playItem only clears per-item state and hands the URL to the player, and preparation
 * is reported later through onPrepared. Transport calls and position reads go straight to the
 * player.
 */
package com.belvarex.foundation.audio.api

import android.app.Application
import android.media.AudioManager
import android.net.Uri
import android.os.PowerManager

import com.devbrackets.android.exomedia.AudioPlayer
import com.belvarex.foundation.audio.model.AudioPlayListItem

class AudioApi(app: Application, private val audioPlayer: AudioPlayer) : BaseMediaApi() {
    init {
        audioPlayer.apply {
            setOnErrorListener(this@AudioApi)
            setOnPreparedListener(this@AudioApi)
            setOnCompletionListener(this@AudioApi)
            setOnSeekCompletionListener(this@AudioApi)
            setOnBufferUpdateListener(this@AudioApi)
            // A partial wake lock keeps the CPU running during playback while the screen is off.
            setWakeMode(app, PowerManager.PARTIAL_WAKE_LOCK)
            setAudioStreamType(AudioManager.STREAM_MUSIC)
        }
    }

    // Stored on play and pause, but reads always come from the player itself.
    override var isPlaying: Boolean = false
        get() = audioPlayer.isPlaying()

    override fun playItem(item: AudioPlayListItem) {
        // Clearing these first stops the previous item's prepared flag and buffer level from being
        // reported for the new item before its own callbacks arrive.
        setPrepared(false)
        bufferedPercent = 0
        audioPlayer.setDataSource(Uri.parse(item.mediaUrl))
    }

    override fun handlesItem(item: AudioPlayListItem): Boolean {
        // Only type 1 is accepted, which is also the default mediaType of AudioPlayListItem.
        return item.mediaType == 1
    }

    override fun pause() {
        audioPlayer.pause()
        isPlaying = false
    }

    override fun play() {
        audioPlayer.start()
        isPlaying = true
    }

    override fun release() {
        audioPlayer.release()
    }

    override fun reset() {
        audioPlayer.reset()
    }

    override fun seekTo(milliseconds: Long) {
        audioPlayer.seekTo(milliseconds)
    }

    override fun setVolume(left: Float, right: Float) {
        audioPlayer.setVolume(left, right)
    }

    override fun stop() {
        audioPlayer.stopPlayback()
    }

    override val duration: Long
        get() = audioPlayer.duration

    override val currentPosition: Long
        get() = audioPlayer.currentPosition
}
