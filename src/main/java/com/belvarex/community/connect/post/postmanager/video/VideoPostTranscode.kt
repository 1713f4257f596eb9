/*
 * Polls a remote transcoding status through the listener until it reports error or completed. A
 * Timer fires after interval milliseconds and posts each tick to the main thread. Each check
 * cancels the timer first, so only one status request is in flight. When the status is neither
 * final value and polling is still active, a fresh timer is started.
 */
package com.belvarex.community.connect.post.postmanager.video

import android.os.Handler
import android.os.Looper
import com.google.gson.JsonObject
import java.util.Timer
import java.util.TimerTask
import rx.SingleSubscriber

class VideoPostTranscode {
    var listener: Listener? = null

    private var timer: Timer? = null
    private var active = false
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Delay and period in milliseconds for the Timer.
     */
    var interval = 1L

    fun startStatusCheck() {
        active = true
        val current = Timer()
        timer = current
        timer?.schedule(object : TimerTask() {
            override fun run() {
                handler.post {
                    // Ticks from a timer that has since been cancelled or replaced may already be
                    // queued on the main thread. Comparing identity drops them.
                    if (timer === current) {
                        checkStatus()
                    }
                }
            }
        }, interval, interval)
    }

    fun stopStatusCheck() {
        // Clearing the flag stops a response that arrives later from restarting polling.
        active = false
        timer?.cancel()
        timer = null
    }

    internal fun checkStatus() {
        stopStatusCheck()
        // Re-set after the stop call above so that a pending response can schedule the next poll.
        active = true
        listener?.getStatus(object : SingleSubscriber<JsonObject>() {
            override fun onSuccess(postObject: JsonObject?) {
                val postElement = postObject?.getAsJsonObject("post")
                val statusElement = postElement?.get("status")
                // A response without post.status ends polling silently, because the timer is
                // already cancelled and no callback fires.
                val status = statusElement?.asString ?: return
                checkStatus(status)
            }

            override fun onError(error: Throwable) {
                listener?.onError(error)
            }
        })
    }

    private fun checkStatus(status: String) =
            if (status.equals("error", ignoreCase = true)) {
                listener?.onError(Exception())
            } else if (status.equals("completed", ignoreCase = true)) {
                listener?.onSuccess()
            } else if (active) {
                startStatusCheck()
            } else {
                // Unit gives the if-expression a value in every branch.
                Unit
            }

    interface Listener {
        fun getStatus(subscriber: SingleSubscriber<JsonObject>)
        fun onSuccess()
        fun onError(e: Throwable)
    }
}
