// Stand-in for the Sendbird Chat SDK (com.sendbird.sdk:sendbird-chat, not served), written from its
// callers: a thumbnail of an uploaded file, read from and written to its JSON form.
package com.sendbird.android.message

import com.google.gson.JsonObject
import com.sendbird.android.internal.main.SendbirdContext

public class Thumbnail internal constructor(
    private val context: SendbirdContext,
    obj: JsonObject,
    private val requireAuth: Boolean,
) {
    public val plainUrl: String = obj.get("url")?.takeUnless { it.isJsonNull }?.asString ?: ""
    public val width: Int = obj.get("width")?.takeUnless { it.isJsonNull }?.asInt ?: 0
    public val height: Int = obj.get("height")?.takeUnless { it.isJsonNull }?.asInt ?: 0

    /** The url to load, with the session's key when the file needs it. */
    public val url: String get() = if (requireAuth) "$plainUrl?auth=${context.eKey}" else plainUrl

    internal fun toJson(): JsonObject = JsonObject().apply {
        addProperty("url", plainUrl)
        addProperty("width", width)
        addProperty("height", height)
    }

    override fun equals(other: Any?): Boolean =
        other is Thumbnail && other.plainUrl == plainUrl && other.width == width && other.height == height && other.requireAuth == requireAuth

    override fun hashCode(): Int = listOf(plainUrl, width, height, requireAuth).hashCode()
}
