// Stand-in for the Sendbird Chat SDK (com.sendbird.sdk:sendbird-chat, not served), written from its
// callers (message/ReactedUserInfo): how a model is written to and read from its JSON form.
package com.sendbird.android.internal

import com.google.gson.JsonObject

internal abstract class ByteSerializer<T> {
    abstract fun toJson(instance: T): JsonObject

    /** The model [jsonObject] holds; null when it holds none. */
    abstract fun fromJson(jsonObject: JsonObject): T?
}
