// Stand-in for the Sendbird Chat SDK (com.sendbird.sdk:sendbird-chat, not served), written from its
// callers (SendbirdAuthContext): the listeners of one kind, by key.
package com.sendbird.android.auth.internal

internal class Broadcaster<T>

/** The SDK extensions that add to the user agent, each written as its name and version. */
internal enum class ExtensionFrom(private val key: String) {
    Core("core");

    fun getValue(version: String): String = "$key/$version"
}
