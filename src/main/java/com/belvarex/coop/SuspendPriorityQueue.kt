package com.belvarex.coop

import java.util.concurrent.CancellationException
import kotlinx.coroutines.sync.Mutex

internal class SuspendPriorityQueue<T : Comparable<T>> : Iterable<T> {
    /**
     * Starts locked so peek suspends until the first add.
     */
    private val mutex = Mutex(true)
    private val queue = ConcurrentPriorityQueueImpl<T>()

    val isEmpty get() = queue.isEmpty()

    fun add(element: T): Boolean {
        val result = queue.add(element)
        try {
            // Unlocking wakes suspended peek callers; add on an already unlocked mutex throws and
            // is ignored.
            mutex.unlock()
        } catch (e: IllegalStateException) {
            // Mutex has already been unlocked.
        }
        return result
    }

    override fun iterator(): Iterator<T> {
        return queue.descendingIterator()
    }

    suspend fun peek(): T {
        while (true) {
            queue.maxOrNull()?.let { return it }
            try {
                // Lock waits for an add; the mutex is handed on only while the queue holds a message,
                // so other waiters also wake, and an emptied queue stays locked (peek suspends, and
                // can be cancelled, in place of spinning on an unlocked mutex).
                mutex.lock()
                if (!queue.isEmpty()) mutex.unlock()
            } catch (e: CancellationException) {
                throw e
            } catch (e: IllegalStateException) {
                // Mutex was already unlocked.
            }
        }
    }

    fun remove(element: T): Boolean {
        val result = queue.remove(element)
        if (isEmpty) {
            // Relocks when emptied so peek suspends again; tryLock does nothing if already locked.
            mutex.tryLock()
        }
        return result
    }

    // The descending iterator yields the highest element first.
    private fun <T : Comparable<T>> ConcurrentPriorityQueueImpl<T>.maxOrNull(): T? {
        val iterator = descendingIterator()
        return if (iterator.hasNext()) iterator.next() else null
    }
}
