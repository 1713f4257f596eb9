package com.belvarex.moshifactories.json

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import kotlin.math.abs
import kotlin.math.floor

/**
 * Moshi adapter for Float objects which removes trailing zero characters from the output during serialization
 */
object TrimFloatFactory : JsonAdapter<Float>(), JsonFactory<Float> {

    @FromJson
    override inline fun fromJson(reader: JsonReader): Float = reader.nextDouble().toFloat()

    @ToJson
    override fun toJson(writer: JsonWriter, value: Float?) {
        // Whole values within the Long range are written as Long, so 3.0f becomes 3 and 3.5f stays 3.5;
        // a null value writes JSON null.
        writer.value(if (value != null && floor(value) == value && abs(value) < Long.MAX_VALUE)
            value.toLong()
        else
            value)
    }
}
