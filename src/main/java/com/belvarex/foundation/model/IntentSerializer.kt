/*
 * Lets Gson store an Android Intent as one JSON string in Intent URI form and rebuild it from that
 * string; PendingSnackbar registers it for the Intent type hierarchy.
 */
package com.belvarex.foundation.model

import android.content.Intent
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

/**
 * Special serializer to handle Intents, which get saved as URI strings.
 */
internal class IntentSerializer : JsonDeserializer<Intent>, JsonSerializer<Intent> {

    /**
     * Reads the element as a string and parses it with flags 0; a non-string element or a
     * malformed URI throws instead of yielding null.
     */
    @Throws(JsonParseException::class)
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Intent =
            Intent.parseUri(json.asString, 0)

    /**
     * Uses the same flags value, 0, as deserialize so the written string can be fed back to
     * Intent.parseUri.
     */
    override fun serialize(src: Intent, typeOfSrc: Type, context: JsonSerializationContext): JsonElement =
            JsonPrimitive(src.toUri(0))
}
