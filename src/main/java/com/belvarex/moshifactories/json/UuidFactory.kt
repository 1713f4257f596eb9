/*
 * Converts UUIDs to and from their string form, with null passing through both ways.
 */
package com.belvarex.moshifactories.json

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.ToJson
import java.util.UUID

object UuidFactory : JsonFactory<UUID> {
    @FromJson
    override inline fun fromJson(jsonText: String?): UUID? = try {
        jsonText?.let { UUID.fromString(it) }
    } catch (e: IllegalArgumentException) {
        // A malformed UUID string is rethrown as Moshi's data error.
        throw JsonDataException(e)
    }

    @ToJson
    override fun toJson(value: UUID?): String? = value?.toString()
}
