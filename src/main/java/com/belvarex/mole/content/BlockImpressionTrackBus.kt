/*
 * Reports block impressions: lists of ids can be posted at any time, but they are collected only
 * between onResume and onPause, debounced, and passed to callback. Each id reaches callback at
 * most once for the life of the bus, because sentSet is never cleared.
 */
package com.belvarex.mole.content

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import timber.log.Timber

class BlockImpressionTrackBus(
  val callback: (String) -> Unit,
  private val coroutineScope: CoroutineScope,
) {
  private val sentSet: HashSet<String> = hashSetOf()
  private val _events = MutableSharedFlow<List<String>>(
    replay = 1,
    onBufferOverflow = BufferOverflow.DROP_OLDEST,
  )

  fun postViewEvent(list: List<String>) {
    val isSuccess = _events.tryEmit(list)
    if (!isSuccess) {
      Timber.e { "Error emitting state $list" }
    }
  }

  /**
   * The setter cancels any earlier job before storing the new one, so calling onResume twice still
   * leaves only one collector running.
   */
  private var eventsJob: Job? = null
    set(value) {
      field?.cancel()
      field = value
    }

  fun onPause() {
    eventsJob?.cancel(CancellationException("job get canceled"))
  }

  fun onResume() {
    initEventsJob()
  }

  private fun initEventsJob() {
    // Debounce passes only the last list that is followed by 1000 ms of quiet. Posting [a, b] and
    // then [b, c] within a second sends only b and c. Because replay is 1, a resume delivers the
    // last posted list again.
    eventsJob = _events.debounce(1000)
      .onEach { list ->
        list.forEach { id ->
          if (!sentSet.contains(id)) {
            callback(id)
            sentSet.add(id)
          }
        }
      }
      .catch { caught ->
        Timber.e { "Error collecting state: ${caught.message} ${caught.stackTraceToString()}" }
      }.launchIn(coroutineScope)
  }

  companion object
}
