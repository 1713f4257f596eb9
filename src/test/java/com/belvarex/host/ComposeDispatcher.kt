package com.belvarex.host

import android.os.Handler
import android.view.Choreographer
import androidx.compose.ui.platform.AndroidUiDispatcher
import kotlin.coroutines.ContinuationInterceptor

/**
 * Compose's UI dispatcher is one per process; when an earlier test ended with its work queued,
 * Robolectric's looper reset dropped the dispatcher's message, and the dispatcher, which thinks one
 * is still on its way, never runs a recomposition or an effect again. Its callback is posted anew.
 */
fun wakeComposeDispatcher() {
    val main = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
    fun field(name: String) = AndroidUiDispatcher::class.java.getDeclaredField(name).apply { isAccessible = true }
    val callback = field("dispatchCallback").get(main)
    (field("handler").get(main) as Handler).post(callback as Runnable)
    main.choreographer.postFrameCallback(callback as Choreographer.FrameCallback)
}
