/*
 * Calls a listener repeatedly on the main thread until stopped. start posts a runnable to a
 * main-looper Handler; each run invokes the listener and re-posts itself only while isRunning
 * holds, so after stop at most one already posted run still fires.
 */
package com.belvarex.exoplayer.player.presentation

import android.os.Handler
import android.os.Looper

class Repeater {

    @Volatile
    var isRunning = false
            private set

    private var listener: (() -> Unit)? = null

    /**
     * Delay in milliseconds between runs; 33 gives about 30 calls per second.
     */
    var repeaterDelay: Int = 33

    private var delayedHandler: Handler? = null
    private val pollRunnable: PollRunnable

    // Invokes the listener and re-posts itself while the repeater is running
    private inner class PollRunnable : Runnable {

        override fun run() {
            listener?.invoke()
            if (isRunning) {
                performPoll()
            }
        }

        fun performPoll() {
            delayedHandler?.postDelayed(this@Repeater.pollRunnable, repeaterDelay.toLong())
        }
    }

    init {
        delayedHandler = Handler(Looper.getMainLooper())
        pollRunnable = PollRunnable()
    }

    fun start() {
        if (!isRunning) {
            isRunning = true
            pollRunnable.performPoll()
        }
    }

    fun stop() {
        isRunning = false
    }

    fun setRepeatListener(onRepeat: (() -> Unit)?) {
        listener = onRepeat
    }

    companion object
}
