// Stand-in for the Sendbird Chat SDK (com.sendbird.sdk:sendbird-chat, not served), written from its
// callers (the stat uploads, the user and session requests): the API's paths, each read from its name;
// %s takes the request's arguments in order.
package com.sendbird.android.auth.network.commands.api

internal enum class AuthApi(private val path: String) {
    SDK_STATISTICS("sdk/statistics"),
    NOTIFICATION_STATISTICS("sdk/notification_statistics"),
    USERS_USERID("users/%s"),
    USERS_USERID_AUTHENTICATION("users/%s/authentication"),
    USERS_USERID_SESSION_KEY("users/%s/session_key");

    /** The path on the API host; [internal] paths are the SDK's own, outside the public version's. */
    fun url(internal: Boolean): String = if (internal) "/$path" else "/v3/$path"

    fun publicUrl(): String = url(false)
}
