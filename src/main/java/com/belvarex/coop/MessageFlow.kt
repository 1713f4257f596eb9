package com.belvarex.coop

import androidx.activity.ComponentActivity
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.yield

/** A concurrent, priority-based message queue. */
internal object MessageFlow {
  private val dispatcher: CoroutineDispatcher = Dispatchers.Default

  internal val queue = SuspendPriorityQueue<QueuedMessage<*, *>>()

  /**
   * Endless flow that emits the head of the queue each time; it assumes peek suspends until a
   * message exists.
   */
  private val flow: Flow<QueuedMessage<*, *>> =
    flow { while (true) emit(queue.peek()) }
      .flowOn(dispatcher)

  internal suspend operator fun get(screen: ComponentActivity): Flow<QueuedMessage<*, *>> =
    get(screen, currentCoroutineContext())

  internal fun get(
    screen: ComponentActivity,
    coroutineContext: CoroutineContext,
  ): Flow<QueuedMessage<*, *>> =
    flow
      .onEach {
        // Gives way to other coroutines while the screen is not fully visible.
        if (!screen.isFullyVisible) yield()
      }
      .flowOn(Dispatchers.Main)
      .onEach { message ->
        // Don't start the message if the screen is still transitioning.
        while (!screen.isFullyVisible && screen.isTransitioning) yield()
        // Only the current head of the queue is started; an earlier copy of a finished message is passed over.
        if (queue.peek() !== message) return@onEach

        // Runs one message at a time: the next one is not taken until this job finishes.
        val job = message.getJob(screen, coroutineContext)
        job.join()
        // Removed only after the job ends, so the next peek moves on to the following message.
        queue.remove(message)
      }
      .flowOn(dispatcher)

  internal fun queue(message: QueuedMessage<*, *>) = queue.add(message)
}
