package us.zoom.asyncview

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Inflates layouts on a worker thread and hands each view to its callback on the main thread.
 * While a layout inflates, [layoutIdLocal] holds its id on the worker thread.
 */
class AsyncViewInflater(context: Context) {

    @Volatile
    var inflater: LayoutInflater = LayoutInflater.from(context)
        private set

    private val mainHandler = Handler(Looper.getMainLooper())

    /** Inflates later ones with [context]; a null context keeps the current one. */
    fun updateContext(context: Context?) {
        if (context != null) {
            inflater = inflater.cloneInContext(context)
        }
    }

    fun inflate(resId: Int, parent: ViewGroup?, callback: (View, Int, ViewGroup?) -> Unit) {
        executor.execute {
            currentLayoutId.set(resId)
            try {
                val view = inflater.inflate(resId, parent, false)
                mainHandler.post { callback(view, resId, parent) }
            } finally {
                currentLayoutId.remove()
            }
        }
    }

    companion object {
        private val executor: ExecutorService = Executors.newSingleThreadExecutor { r ->
            Thread(r, "AsyncViewInflater").apply { isDaemon = true }
        }
        private val currentLayoutId = ThreadLocal<Int>()

        /** The id of the layout the calling thread is inflating (null when none). */
        fun layoutIdLocal(): ThreadLocal<Int>? = currentLayoutId
    }
}
