package us.zoom.component.blbase.blcore.utils

import android.os.Handler
import android.os.Looper
import java.util.concurrent.ExecutionException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.FutureTask
import us.zoom.component.blbase.blcore.messenger.IZmBusinessLineThreadMode

private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

@Volatile
private var workerThread: Thread? = null

private val worker: ExecutorService by lazy {
    Executors.newSingleThreadExecutor { runnable -> Thread(runnable, "ZmBLWorker").also { workerThread = it } }
}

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

/**
 * Runs [runnable] on the thread that [threadMode] asks for and waits for its result: the worker
 * thread for Worker, the main thread for Main, the calling thread otherwise (or when it already is
 * the asked thread). An exception of the runnable is thrown here.
 */
fun <T> runInThreadMode(threadMode: Int, runnable: () -> T?): T? {
    val task = FutureTask(runnable)
    when {
        threadMode == IZmBusinessLineThreadMode.Worker.ordinal && Thread.currentThread() != workerThread ->
            worker.execute(task)
        threadMode == IZmBusinessLineThreadMode.Main.ordinal && Looper.myLooper() != Looper.getMainLooper() ->
            mainHandler.post(task)
        else -> task.run()
    }
    return try {
        task.get()
    } catch (e: ExecutionException) {
        throw e.cause ?: e
    }
}

/** [runInThreadMode] for a sender's channel, which is the thread mode the receiver runs on. */
fun <T> runInChannel(channel: Int, block: () -> T?): T? = runInThreadMode(channel, block)
