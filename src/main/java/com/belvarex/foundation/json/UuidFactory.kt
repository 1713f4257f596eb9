/*
 * Maps a UUID to and from its string form, and a null UUID is written as an empty string.
 */
package com.belvarex.foundation.json

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.util.UUID

internal object UuidFactory : JsonFactory<UUID> {
    @FromJson
    override fun fromJson(jsonText: String): UUID = UUID.fromString(jsonText)

    @ToJson
    override fun toJson(value: UUID?): String = value?.toString().orEmpty()
}
