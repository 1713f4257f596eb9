package com.belvarex.host

import android.os.Looper
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/**
 * Takes [step] (by default: runs the main looper's due tasks) until [done] holds, failing with "no [what]" once
 * [timeoutMs] has passed: for work the app hands to its own threads, servers and frames.
 */
fun waitFor(
    what: String,
    timeoutMs: Long = 30_000,
    step: () -> Unit = { shadowOf(Looper.getMainLooper()).idle() },
    done: () -> Boolean,
) {
    val deadline = System.currentTimeMillis() + timeoutMs
    while (!done()) {
        assertTrue("no $what", System.currentTimeMillis() < deadline)
        step()
        Thread.sleep(10)
    }
}

/** Runs the main looper's queued tasks, at most 300: a screen that keeps posting frames never lets `idle()` return. */
fun pumpMainLooper() {
    val looper = shadowOf(Looper.getMainLooper())
    var tasks = 0
    while (!looper.isIdle && tasks++ < 300) looper.runOneTask()
}

/**
 * Runs [block] on a worker while [step] turns the main looper, and gives its result or throws its failure: for calls
 * whose work needs the main thread on the way (the request headers' device id, Play services' tasks).
 */
fun <T> offMain(
    what: String = "call",
    timeoutMs: Long = 30_000,
    step: () -> Unit = { shadowOf(Looper.getMainLooper()).idle() },
    block: suspend () -> T,
): T {
    val result = java.util.concurrent.CompletableFuture.supplyAsync { runCatching { kotlinx.coroutines.runBlocking { block() } } }
    waitFor(what, timeoutMs, step) { result.isDone }
    return result.get().getOrThrow()
}
