// Stand-in for the Sendbird Chat SDK (com.sendbird.sdk:sendbird-chat, not served), written from its
// callers (SendbirdAuthContext, ThreadOptionBroadcaster): the listeners of one kind, by key.
package com.sendbird.android.auth.internal

internal open class Broadcaster<T> {
    /** One listener as it was subscribed. */
    class ListenerHolder<T>(val listener: T)

    /** The listeners by key, in the order they came; a key subscribed again keeps its place. */
    protected val listeners: MutableMap<String, ListenerHolder<T>> = LinkedHashMap()

    fun subscribe(key: String, listener: T) {
        synchronized(listeners) { listeners[key] = ListenerHolder(listener) }
    }

    /** Takes the listener of [key] away; null when there was none. */
    fun unsubscribe(key: String): T? = synchronized(listeners) { listeners.remove(key)?.listener }

    /** Hands each listener to [block] on the caller's thread; listeners may come and go meanwhile. */
    open fun broadcast(block: (T) -> Unit) {
        synchronized(listeners) { listeners.values.toList() }.forEach { block(it.listener) }
    }
}

/** The SDK extensions that add to the user agent, each written as its name and version. */
internal enum class ExtensionFrom(private val key: String) {
    Core("core"),
    UIKit("uikit");

    fun getValue(version: String): String = "$key/$version"
}

/** What hands its events to subscribed listeners (the web socket client, the app state handler). */
internal interface Publisher<T> {
    fun subscribe(listener: T)
    fun unsubscribe(listener: T)
}
