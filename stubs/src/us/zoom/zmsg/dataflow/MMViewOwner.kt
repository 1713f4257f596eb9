// Stand-in for the meeting SDK's chat client (not rebuilt): the view that a chat list's modules and
// adapters belong to (its lifecycle owner), and the main thread they post their work to; posted work is
// dropped once the view is destroyed.
package us.zoom.zmsg.dataflow

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class MMViewOwner(val lifecycleOwner: LifecycleOwner, handler: Handler?) {
    private val handler: Handler = handler ?: Handler(Looper.getMainLooper())

    init {
        lifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) this.handler.removeCallbacksAndMessages(null)
        })
    }

    fun postDelayed(task: Runnable, delay: Long) {
        handler.postDelayed(task, delay)
    }

    fun runOnUiThread(task: Runnable) {
        if (Looper.myLooper() == handler.looper) task.run() else handler.post(task)
    }

    fun runOnUiThreadDelayed(task: Runnable, delay: Long) {
        handler.postDelayed(task, delay)
    }
}
