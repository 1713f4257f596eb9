/*
 * Writes any Request by looking up the Moshi adapter for its runtime class, so each concrete
 * request is written with its own fields. Reading a Request back always throws.
 */
package com.belvarex.food.common.requests

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import kotlin.NotImplementedError

/**
 * Handle implementations of the Request interface
 */
class RequestJsonAdapter(private val moshi: Moshi): JsonAdapter<Request>() {
    @FromJson
    override fun fromJson(reader: JsonReader): Request {
        throw NotImplementedError("Serialization for Request interface is not implemented")
    }

    @ToJson
    override fun toJson(writer: JsonWriter, value: Request?) {
        val child = value ?: throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        // The lookup uses the runtime class rather than the Request interface, so it finds the
        // concrete class's adapter.
        moshi.adapter<Any>(child.javaClass).toJson(writer, child)
    }
}
