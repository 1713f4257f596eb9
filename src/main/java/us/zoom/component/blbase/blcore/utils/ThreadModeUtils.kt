package us.zoom.component.blbase.blcore.utils

import android.os.Handler
import android.os.Looper
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import us.zoom.component.blbase.blcore.messenger.IZmBusinessLineThreadMode

private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

private val worker: ExecutorService by lazy { Executors.newSingleThreadExecutor() }

/**
 * Runs [runnable] later on the thread that [threadMode] (an IZmBusinessLineThreadMode ordinal)
 * asks for: the worker thread for Worker, the main thread otherwise.
 */
fun postToThreadMode(threadMode: Int, runnable: () -> Unit) {
    if (threadMode == IZmBusinessLineThreadMode.Worker.ordinal) {
        worker.execute(runnable)
    } else {
        mainHandler.post(runnable)
    }
}
