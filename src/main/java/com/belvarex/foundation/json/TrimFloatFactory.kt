/*
 * Reads a JSON number as a double narrowed to Float, and writing compares the value with its floor
 * to pick integer or float output.
 */
package com.belvarex.foundation.json

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

internal object TrimFloatFactory : JsonAdapter<Float?>(), JsonFactory<Float?> {
    @FromJson
    override fun fromJson(reader: JsonReader): Float? = reader.nextDouble().toFloat()

    // Whole numbers are written without a fractional part.
    @ToJson
    override fun toJson(writer: JsonWriter, value: Float?) {
        val floored = value?.let { Math.floor(it.toDouble()).toFloat() }
        // 3.0 floors to 3.0 and is written as 3, while 2.5 floors to 2.0 and stays 2.5.
        writer.value(if (floored == value) value?.toInt() else value)
    }
}
