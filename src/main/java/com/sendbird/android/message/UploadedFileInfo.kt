/*
 * Parses an uploaded file's JSON, accepting two key spellings for name, type and size, and builds
 * thumbnails that share the file's auth flag. toJson writes only the first spelling of each, so
 * parsing its output restores the same values. url adds the context's key when auth is required.
 */
package com.sendbird.android.message

import com.google.gson.JsonObject
import com.sendbird.android.auth.internal.utils.getAsJsonObjectList
import com.sendbird.android.auth.internal.utils.getBooleanOrDefault
import com.sendbird.android.auth.internal.utils.getIntOrNull
import com.sendbird.android.auth.internal.utils.getStringOrDefault
import com.sendbird.android.auth.internal.utils.getStringOrNull
import com.sendbird.android.auth.internal.utils.toJsonArray
import com.sendbird.android.internal.main.SendbirdContext
import com.sendbird.android.internal.utils.HashUtils

class UploadedFileInfo(
    private val context: SendbirdContext,
    obj: JsonObject
) {
    private val requireAuth: Boolean = obj.getBooleanOrDefault("require_auth", false)
    val plainUrl = obj.getStringOrDefault("url", "")
    /**
     * Each thumbnail is given this file's requireAuth flag.
     */
    val thumbnails: List<Thumbnail> = obj.getAsJsonObjectList("thumbnails", listOf())
        .map { Thumbnail(context, it, requireAuth = requireAuth) }
    /**
     * Prefers file_name, then name, then the literal "File" when both are missing.
     */
    val fileName: String = obj.getStringOrNull("file_name") ?: obj.getStringOrNull("name") ?: "File"
    val fileType: String = obj.getStringOrNull("file_type") ?: obj.getStringOrNull("type") ?: ""
    private val fileSize: Int = obj.getIntOrNull("file_size") ?: obj.getIntOrNull("size") ?: 0

    val url: String
        get() = if (requireAuth) "$plainUrl?auth=${context.eKey}" else plainUrl

    internal fun toJson(): JsonObject = JsonObject().apply {
        addProperty("require_auth", requireAuth)
        addProperty("url", plainUrl)
        addProperty("file_name", fileName)
        addProperty("file_type", fileType)
        addProperty("file_size", fileSize)
        add("thumbnails", thumbnails.map { it.toJson() }.toJsonArray())
    }

    /**
     * Compares the serialized fields only; context and the derived url play no part.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as UploadedFileInfo

        if (requireAuth != other.requireAuth) return false
        if (plainUrl != other.plainUrl) return false
        if (thumbnails != other.thumbnails) return false
        if (fileName != other.fileName) return false
        if (fileType != other.fileType) return false
        return fileSize == other.fileSize
    }

    override fun hashCode(): Int {
        return HashUtils.generateHashCode(requireAuth, plainUrl, thumbnails, fileName, fileType, fileSize)
    }
}
