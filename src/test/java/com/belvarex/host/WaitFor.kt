package com.belvarex.host

import android.os.Looper
import com.belvarex.networking.okhttp.OkHttpClientFactory
import java.lang.management.ManagementFactory
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/**
 * Takes [step] (by default: runs the main looper's due tasks) until [done] holds, failing with "no [what]" once
 * [timeoutMs] has passed: for work the app hands to its own threads, servers and frames. On a loaded machine (or
 * with cold code) the wait goes on while the process still works, up to three times [timeoutMs].
 */
fun waitFor(
    what: String,
    timeoutMs: Long = 30_000,
    step: () -> Unit = { shadowOf(Looper.getMainLooper()).idle() },
    done: () -> Boolean,
) {
    val process = ManagementFactory.getOperatingSystemMXBean() as com.sun.management.OperatingSystemMXBean
    val start = System.currentTimeMillis()
    var workedAt = start
    var cpuBefore = process.processCpuTime
    while (!done()) {
        val now = System.currentTimeMillis()
        assertTrue("no $what", now - start < timeoutMs || (now - workedAt < 1_000 && now - start < 3 * timeoutMs))
        step()
        Thread.sleep(10)
        val cpu = process.processCpuTime
        if (cpu - cpuBefore > 5_000_000) workedAt = System.currentTimeMillis()
        cpuBefore = cpu
    }
}

/** The app's requests running now (one dispatcher for all its clients), to leave aside in [waitForRequestsBegunSince]. */
fun runningRequests(): List<okhttp3.Call> = OkHttpClientFactory.newBuilder().build().dispatcher.runningCalls()

/**
 * Waits until the app's requests that were not running at [earlier] have ended (and [also] holds): calls an earlier
 * class left running, such as a stream that stays open, are not this test's to wait for.
 */
fun waitForRequestsBegunSince(
    earlier: List<okhttp3.Call>,
    what: String = "the app's requests to end",
    step: () -> Unit = { shadowOf(Looper.getMainLooper()).idle() },
    also: () -> Boolean = { true },
) = waitFor(what, step = step) { also() && runningRequests().all { it in earlier } }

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
