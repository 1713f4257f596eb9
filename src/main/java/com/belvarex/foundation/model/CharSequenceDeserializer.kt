package com.belvarex.foundation.model

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import java.lang.reflect.Type

/**
 * Reads a CharSequence, which Gson cannot create for the interface, back as the plain string it
 * was saved as.
 */
internal class CharSequenceDeserializer : JsonDeserializer<CharSequence> {

    @Throws(JsonParseException::class)
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): CharSequence =
            json.asString
}
