/*
 * Used with Gson, it writes a Uri as a JSON string through toString and reads one back with
 * Uri.parse.
 */
package com.belvarex.foundation.model

import android.net.Uri
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

/**
 * Special serializer to handle Uris, which get saved as their string form.
 */
class UriSerializer : JsonDeserializer<Uri>, JsonSerializer<Uri> {

    /**
     * asString throws for an element that is not a primitive, and Uri.parse itself does no
     * validation.
     */
    @Throws(JsonParseException::class)
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Uri =
            Uri.parse(json.asString)

    override fun serialize(src: Uri, typeOfSrc: Type, context: JsonSerializationContext): JsonElement =
            JsonPrimitive(src.toString())
}
