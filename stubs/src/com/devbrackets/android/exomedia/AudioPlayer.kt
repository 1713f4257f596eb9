/*
 * Stand-in for ExoMedia 3/4's AudioPlayer (com.devbrackets.android:exomedia 3.x/4.x is not served;
 * 5.x has another API), written from its callers: an audio player over the platform's
 * android.media.MediaPlayer, which prepares a source asynchronously and reports preparation,
 * buffering, seeks, completion and errors to the listeners set here.
 */
package com.devbrackets.android.exomedia

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import com.devbrackets.android.exomedia.listener.OnBufferUpdateListener
import com.devbrackets.android.exomedia.listener.OnCompletionListener
import com.devbrackets.android.exomedia.listener.OnErrorListener
import com.devbrackets.android.exomedia.listener.OnPreparedListener
import com.devbrackets.android.exomedia.listener.OnSeekCompletionListener
import java.io.IOException

/**
 * Plays every source through one android.media.MediaPlayer. When release() is called, a new
 * MediaPlayer replaces it. ExoMedia's own AudioPlayer uses ExoPlayer on devices that support it,
 * and falls back to MediaPlayer only on devices that don't.
 */
class AudioPlayer(context: Context) {
    private val context: Context = context.applicationContext ?: context
    private var mediaPlayer = newMediaPlayer()
    private var prepared = false

    private var onPreparedListener: OnPreparedListener? = null
    private var onCompletionListener: OnCompletionListener? = null
    private var onSeekCompletionListener: OnSeekCompletionListener? = null
    private var onBufferUpdateListener: OnBufferUpdateListener? = null
    private var onErrorListener: OnErrorListener? = null

    private fun newMediaPlayer() = MediaPlayer().apply {
        setOnPreparedListener {
            prepared = true
            onPreparedListener?.onPrepared()
        }
        setOnCompletionListener { onCompletionListener?.onCompletion() }
        setOnSeekCompleteListener { onSeekCompletionListener?.onSeekComplete() }
        setOnBufferingUpdateListener { _, percent -> onBufferUpdateListener?.onBufferingUpdate(percent) }
        setOnErrorListener { _, what, extra ->
            prepared = false
            onErrorListener?.onError(IOException("Playback failed (what=$what, extra=$extra)")) ?: false
        }
    }

    fun setOnPreparedListener(listener: OnPreparedListener?) {
        onPreparedListener = listener
    }

    fun setOnCompletionListener(listener: OnCompletionListener?) {
        onCompletionListener = listener
    }

    fun setOnSeekCompletionListener(listener: OnSeekCompletionListener?) {
        onSeekCompletionListener = listener
    }

    fun setOnBufferUpdateListener(listener: OnBufferUpdateListener?) {
        onBufferUpdateListener = listener
    }

    fun setOnErrorListener(listener: OnErrorListener?) {
        onErrorListener = listener
    }

    fun setWakeMode(context: Context, mode: Int) {
        mediaPlayer.setWakeMode(context, mode)
    }

    @Suppress("DEPRECATION")
    fun setAudioStreamType(streamType: Int) {
        mediaPlayer.setAudioStreamType(streamType)
    }

    /** Loads [uri] and prepares it in the background; a null uri only resets the player. */
    fun setDataSource(uri: Uri?) {
        mediaPlayer.reset()
        prepared = false
        if (uri == null) return
        try {
            mediaPlayer.setDataSource(context, uri)
            mediaPlayer.prepareAsync()
        } catch (e: Exception) {
            onErrorListener?.onError(e)
        }
    }

    fun isPlaying(): Boolean = prepared && mediaPlayer.isPlaying

    fun start() {
        if (prepared) mediaPlayer.start()
    }

    fun pause() {
        if (prepared && mediaPlayer.isPlaying) mediaPlayer.pause()
    }

    fun seekTo(milliSeconds: Long) {
        if (prepared) mediaPlayer.seekTo(milliSeconds.coerceIn(0L, Int.MAX_VALUE.toLong()).toInt())
    }

    fun stopPlayback() {
        if (prepared) mediaPlayer.stop()
        prepared = false
    }

    fun reset() {
        mediaPlayer.reset()
        prepared = false
    }

    fun release() {
        mediaPlayer.release()
        prepared = false
        mediaPlayer = newMediaPlayer()
    }

    fun setVolume(left: Float, right: Float) {
        mediaPlayer.setVolume(left, right)
    }

    /** Milliseconds; 0 until the source is prepared. */
    val duration: Long
        get() = if (prepared) mediaPlayer.duration.toLong() else 0L

    /** Milliseconds; 0 until the source is prepared. */
    val currentPosition: Long
        get() = if (prepared) mediaPlayer.currentPosition.toLong() else 0L
}
