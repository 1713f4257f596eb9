/*
 * Stand-in for ExoMedia 3/4's player callbacks (com.devbrackets.android:exomedia 3.x/4.x is not
 * served; 5.x has another API), written from their callers.
 */
package com.devbrackets.android.exomedia.listener

fun interface OnPreparedListener {
    fun onPrepared()
}

fun interface OnCompletionListener {
    fun onCompletion()
}

fun interface OnSeekCompletionListener {
    fun onSeekComplete()
}

fun interface OnBufferUpdateListener {
    fun onBufferingUpdate(percent: Int)
}

/** Returns true when the error was handled. */
fun interface OnErrorListener {
    fun onError(e: Exception): Boolean
}

/** Video controls' seek bar callbacks; returning true consumes the event. */
interface VideoControlsSeekListener {
    fun onSeekStarted(): Boolean
    fun onSeekEnded(seekTime: Long): Boolean
}

interface VideoControlsVisibilityListener {
    fun onControlsShown()
    fun onControlsHidden()
}

/** Video controls' button callbacks; returning true consumes the click. */
interface VideoControlsButtonListener {
    fun onPlayPauseClicked(): Boolean
    fun onPreviousClicked(): Boolean
    fun onNextClicked(): Boolean
    fun onRewindClicked(): Boolean
    fun onFastForwardClicked(): Boolean
}
