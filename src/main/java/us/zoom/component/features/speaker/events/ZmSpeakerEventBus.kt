/*
 * Relays speaker events through one shared hot flow to every collector that is active when each
 * event is emitted.
 */
package us.zoom.component.features.speaker.events

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import us.zoom.proguard.SpeakerEvent
import us.zoom.proguard.SpeakerEventBus

class ZmSpeakerEventBus : SpeakerEventBus {

    companion object {
        private const val TAG = "ZmMeetingEventBus"
    }

    /**
     * With no replay or buffer, emit suspends until current collectors take the event, and an
     * event sent while nobody collects is dropped.
     */
    private val events: MutableSharedFlow<SpeakerEvent> = MutableSharedFlow()

    /**
     * Collection runs until the returned Job or the given scope is cancelled.
     */
    override fun collectEvents(
        scope: CoroutineScope,
        block: suspend (SpeakerEvent) -> Unit
    ): Job = events.onEach(block).launchIn(scope)


    /**
     * Emits from a new coroutine in the given scope, so the caller does not suspend.
     */
    override fun emitEventInScope(scope: CoroutineScope, event: SpeakerEvent): Job {
        return scope.launch { events.emit(event) }
    }

    override suspend fun emit(event: SpeakerEvent) {
        events.emit(event)
    }
}
