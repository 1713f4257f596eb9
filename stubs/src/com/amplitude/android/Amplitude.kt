// Stand-in for the Amplitude Android SDK client, written from its callers. The analytics back end is
// not rebuilt: events are kept in memory for the life of the process and written to logcat.
package com.amplitude.android

import android.util.Log
import com.amplitude.core.events.EventOptions
import java.util.concurrent.CopyOnWriteArrayList

class Amplitude(val apiKey: String) {

    /** One event as it was sent, with the user and device ids in force at the time. */
    class Event(
        val eventType: String,
        val properties: Map<String, Any?>,
        val userId: String?,
        val deviceId: String?,
    )

    @Volatile
    private var userId: String? = null

    @Volatile
    private var deviceId: String? = null

    private val sent = CopyOnWriteArrayList<Event>()

    /** The events sent so far, oldest first; identify calls appear as [IDENTIFY] events. */
    val events: List<Event> get() = sent.toList()

    fun setUserId(userId: String?) {
        this.userId = userId
    }

    fun setDeviceId(deviceId: String) {
        this.deviceId = deviceId
    }

    fun track(eventType: String, eventProperties: Map<String, Any?>, options: EventOptions? = null) {
        record(eventType, eventProperties)
    }

    /** Sets user properties; they are recorded as an [IDENTIFY] event. */
    fun identify(userProperties: Map<String, Any?>, options: EventOptions) {
        record(IDENTIFY, userProperties)
    }

    private fun record(eventType: String, properties: Map<String, Any?>) {
        val event = Event(eventType, properties.toMap(), userId, deviceId)
        sent += event
        Log.d(TAG, "${event.eventType} user=${event.userId} device=${event.deviceId} ${event.properties}")
    }

    companion object {
        const val IDENTIFY = "\$identify"
        private const val TAG = "Amplitude"
    }
}
