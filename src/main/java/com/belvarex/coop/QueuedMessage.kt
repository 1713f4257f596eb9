/*
 * Wraps a PendingMessage with a priority and a creation sequence number, and manages the single
 * coroutine that shows it. getJob installs a lazy job atomically, cancel swaps in a shared
 * cancelled job, and state is derived from the job plus a visibility flag.
 */
package com.belvarex.coop

import androidx.activity.ComponentActivity
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

@Suppress("EXPERIMENTAL_API_USAGE")
class QueuedMessage<M, R> private constructor(
    val pendingMessage: PendingMessage<M, R>,
    val priority: PendingMessage.Priority,
    private val seqNum: Long
) : Comparable<QueuedMessage<*, *>> {
    /**
     * Each public construction takes the next shared sequence number.
     */
    constructor(
        pendingMessage: PendingMessage<M, R>,
        priority: PendingMessage.Priority
    ) : this(
        pendingMessage = pendingMessage,
        priority = priority,
        seqNum = seq.getAndIncrement()
    )

    @JvmField
    internal val job = AtomicReferenceImpl<Job?>(null)
    @JvmField
    internal val isVisible = AtomicBooleanImpl(false)

    val state: State
        get() {
            val job = job.get()
            return when {
                // Cancellation is checked before completion because a cancelled job also reports
                // completed.
                job?.isCancelled == true -> State.CANCELED
                job?.isCompleted == true -> State.FINISHED
                isVisible.get() -> State.VISIBLE
                job != null -> State.CREATED
                else -> State.QUEUED
            }
        }

    fun cancel() {
        // The shared canceledJob stays in place, so later getJob calls return it instead of
        // showing the message again.
        job.getAndSet(canceledJob)?.cancel()
    }

    override fun compareTo(other: QueuedMessage<*, *>): Int {
        // Reverses Priority's own order, then the earlier seqNum sorts first.
        return other.priority.compareTo(priority).takeIf { it != 0 }
            ?: seqNum.compareTo(other.seqNum)
    }

    internal fun copy(priority: PendingMessage.Priority): QueuedMessage<M, R> {
        // Keeps seqNum, so the copy keeps its creation order.
        return QueuedMessage(
            pendingMessage = pendingMessage,
            priority = priority,
            seqNum = seqNum
        )
    }

    internal fun getJob(screen: ComponentActivity, coroutineContext: CoroutineContext): Job {
        while (true) {
            job.get()?.let { return it }
            val currentJob = createJob(screen, coroutineContext)
            currentJob.invokeOnCompletion { cause ->
                if (currentJob.isCancelled) {
                    // Clears a cancelled job so a later getJob can create another; does nothing if
                    // cancel already installed canceledJob.
                    job.compareAndSet(currentJob, null)
                }
            }
            if (job.compareAndSet(null, currentJob)) {
                return currentJob
            }
            // Another caller installed a job first; cancel this unstarted one and loop again.
            currentJob.cancel()
        }
    }

    private fun createJob(screen: ComponentActivity, coroutineContext: CoroutineContext): Job {
        return screen.lifecycleScope.launch(coroutineContext + Dispatchers.Main,
                CoroutineStart.LAZY) {
            try {
                val result = pendingMessage.show(screen) {
                    isVisible.set(true)
                    pendingMessage.callbacks.forEach { it.onShow(screen) }
                }
                // Skipped if show throws or is cancelled; the finally still clears visibility.
                pendingMessage.callbacks.forEach { it.onDismiss(screen, result) }
            } finally {
                isVisible.set(false)
            }
        }
    }

    enum class State {
        QUEUED, CREATED, VISIBLE, FINISHED, CANCELED
    }

    companion object {
        private val canceledJob = Job().apply { cancel() }
        private val seq = AtomicLongImpl(0L)
    }
}
