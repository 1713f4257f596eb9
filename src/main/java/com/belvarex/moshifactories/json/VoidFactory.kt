/*
 * Reads any incoming JSON value as Void by discarding it, and always writes JSON null.
 */
package com.belvarex.moshifactories.json

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

object VoidFactory : JsonAdapter<Void>(), JsonFactory<Void> {
    @FromJson
    override inline fun fromJson(reader: JsonReader): Void? {
        // Skipping moves the reader past the whole value, nested content included.
        reader.skipValue()
        return null
    }

    @ToJson
    override fun toJson(writer: JsonWriter, value: Void?) {
        writer.nullValue()
    }
}
