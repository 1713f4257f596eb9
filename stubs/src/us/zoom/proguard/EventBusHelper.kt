// Stand-in for the meeting SDK's chat client (not rebuilt): the chat client's event bus (Guava's EventBus: @Subscribe methods).
package us.zoom.proguard

import com.google.common.eventbus.EventBus

class EventBusHelper private constructor() {
    private val bus = EventBus("chat")
    private val registered = java.util.Collections.newSetFromMap(java.util.IdentityHashMap<Any, Boolean>())

    fun register(subscriber: Any) {
        if (registered.add(subscriber)) bus.register(subscriber)
    }

    fun unregister(subscriber: Any) {
        if (registered.remove(subscriber)) bus.unregister(subscriber)
    }

    fun post(event: Any) = bus.post(event)

    companion object {
        private val INSTANCE = EventBusHelper()

        @JvmStatic
        fun getInstance(): EventBusHelper = INSTANCE
    }
}
