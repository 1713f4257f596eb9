package us.zoom.proguard

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/** An event of the meeting's speaker view. */
interface SpeakerEvent

/**
 * Hands the speaker view's events to its page controllers; a subscription lives as long as its
 * scope.
 */
interface SpeakerEventBus {

    fun collectEvents(scope: CoroutineScope, block: suspend (SpeakerEvent) -> Unit): Job

    fun emitEventInScope(scope: CoroutineScope, event: SpeakerEvent): Job

    suspend fun emit(event: SpeakerEvent)
}
