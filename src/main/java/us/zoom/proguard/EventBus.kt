package us.zoom.proguard

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Hands the meeting's native events to the page controllers. A subscription lives as long as its
 * scope; an event sent while nobody is subscribed is dropped.
 */
class EventBus {

    private val events = MutableSharedFlow<NativeEvent>()

    fun subscribe(scope: CoroutineScope, block: suspend (NativeEvent) -> Unit): Job =
        events.onEach(block).launchIn(scope)

    fun post(scope: CoroutineScope, event: NativeEvent): Job = scope.launch { events.emit(event) }
}
