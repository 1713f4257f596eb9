package com.belvarex.coop

import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The in-app messages' queue: every screen's message job waits on it, one job after the other. */
@RunWith(RobolectricTestRunner::class)
class SuspendPriorityQueueTest {

    @Test
    fun aWaiterWokenOnAQueueEmptiedMeanwhileWaitsAgainAndCanBeCancelled() = runBlocking {
        val thread = Executors.newSingleThreadExecutor { Thread(it).apply { isDaemon = true } }
        val queue = SuspendPriorityQueue<Int>()
        // Not this test's child: a waiter that can't be cancelled fails the test at the timeout instead of holding it.
        val waiter = CoroutineScope(thread.asCoroutineDispatcher()).launch { queue.peek() }
        withContext(thread.asCoroutineDispatcher()) { yield() } // the waiter suspends on the empty queue
        withContext(thread.asCoroutineDispatcher()) {
            // A message comes and goes (its screen's job ended) before the woken waiter runs.
            queue.add(1)
            queue.remove(1)
        }
        // A stopped screen's message job is cancelled; the next screen's job joins it before showing anything.
        withTimeout(5_000) { waiter.cancelAndJoin() }
        val next = launch(thread.asCoroutineDispatcher()) { assertEquals(2, queue.peek()) }
        queue.add(2)
        withTimeout(5_000) { next.join() }
        thread.shutdown()
    }
}
