package com.belvarex.e2etrackingflow.data.models.requests

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import java.io.IOException

/**
 * Custom JSON adapter to serialize a [Request] interface.
 *
 * Serialization is delegated to Moshi's adapter for the runtime class of the value.
 * Deserialization is not supported.
 *
 * @see [RequestJsonAdapter.toJson]
 */
class RequestJsonAdapter : JsonAdapter<Request>() {
    /**
     * Moshi instance used to look up the adapter for the runtime class of each value.
     */
    private var moshi: Moshi = Moshi.Builder().build()

    @FromJson
    override fun fromJson(reader: JsonReader): Request {
        // Any attempt to read a Request from JSON fails; only writing is supported.
        throw NotImplementedError("Serialization for Request interface is not implemented")
    }

    @ToJson
    @Throws(IOException::class)
    override fun toJson(
        writer: JsonWriter,
        value: Request?,
    ) {
        // Null is rejected rather than written as JSON null; callers must wrap with nullSafe().
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Uses the runtime class, not Request, so fields of the concrete type are written.
        moshi.adapter(value.javaClass).toJson(writer, value)
    }
}
