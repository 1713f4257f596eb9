package com.belvarex.coop

import androidx.activity.ComponentActivity
import java.util.concurrent.CopyOnWriteArraySet
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * A message, such as a snackbar or a dialog, that waits in one app-wide queue until a screen can
 * show it. Messages are shown one at a time, the highest [Priority] first.
 *
 * [M] is the shown message, [R] the result it is dismissed with.
 */
abstract class PendingMessage<M, R> {

    abstract val defaultPriority: Priority

    /**
     * Whether the message belongs to the window of the screen that shows it.
     */
    abstract val isBoundToWindow: Boolean

    /**
     * Told when the message is shown and when it is dismissed.
     */
    val callbacks: MutableSet<Callback<R>> = CopyOnWriteArraySet()

    private val queuedMessage = AtomicReferenceImpl<QueuedMessage<M, R>?>(null)

    /**
     * Queues this message. When [rejectQueue] gives a result instead, that result is returned and
     * nothing is queued; a queued message returns null here and its result goes to [callbacks].
     */
    @Suppress("UNCHECKED_CAST")
    open fun queue(priority: Priority = defaultPriority): R {
        rejectQueue(priority)?.let { return it }
        val message = QueuedMessage(this, priority)
        queuedMessage.set(message)
        MessageFlow.queue(message)
        return null as R
    }

    /**
     * A result to give at once instead of queueing, or null to queue.
     */
    protected open fun rejectQueue(priority: Priority): R? = null

    /**
     * Takes this message out of the queue, or dismisses it when it is showing.
     */
    fun cancel() {
        queuedMessage.getAndSet(null)?.cancel()
    }

    /**
     * Shows the message on [screen]; [callback] must be told when it is shown and dismissed.
     */
    protected abstract fun show(screen: ComponentActivity, callback: Callback<R>): M

    /**
     * Dismisses a shown message before its time.
     */
    protected abstract fun cancel(message: M)

    /**
     * Shows the message and suspends until it is dismissed, returning its result. When the caller
     * is cancelled first, the shown message is cancelled too.
     */
    internal suspend fun show(screen: ComponentActivity, onShow: () -> Unit): R {
        var shown: M? = null
        var isShown = false
        try {
            return suspendCancellableCoroutine { continuation ->
                shown = show(screen, object : Callback<R> {
                    override fun onShow(screen: ComponentActivity) = onShow()

                    override fun onDismiss(screen: ComponentActivity, result: R) {
                        // Some messages report more than one dismissal; the first one counts.
                        if (continuation.isActive) continuation.resume(result)
                    }
                })
                isShown = true
            }
        } catch (e: CancellationException) {
            @Suppress("UNCHECKED_CAST")
            if (isShown) cancel(shown as M)
            throw e
        }
    }

    interface Callback<R> {
        fun onShow(screen: ComponentActivity) {}

        fun onDismiss(screen: ComponentActivity, result: R) {}
    }

    /**
     * Declared from the highest priority down: QueuedMessage orders on that, so the queue's head
     * is the highest one.
     */
    enum class Priority {
        MAX,
        SEVEN,
        FIVE,
        THREE
    }
}
