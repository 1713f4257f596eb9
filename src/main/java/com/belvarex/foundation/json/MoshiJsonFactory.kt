package com.belvarex.foundation.json

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import java.io.IOException

/**
 * Wraps a Moshi adapter so callers can parse and write T from plain strings; implementers supply
 * only the adapter.
 */
interface MoshiJsonFactory<T: Any> : JsonFactory<T>{
    val adapter: JsonAdapter<T>

    @FromJson
    @Throws(IOException::class, JsonDataException::class)
    override fun fromJson(jsonText: String) = adapter.fromJson(jsonText)

    @ToJson
    override fun toJson(value: T?) = adapter.toJson(value)

    companion object {
        // Builds a factory backed by the adapter that adapterFactory returns, by default the one for T.
        inline operator fun <reified T : Any> invoke(
                moshi: Moshi = Moshi.Builder().build(),
                adapterFactory: (Moshi) -> JsonAdapter<T> = Moshi::adapter
        ): MoshiJsonFactory<T> {
            // The adapter is built once here and shared by every call on the returned factory.
            val jsonAdapter = adapterFactory(moshi)
            return object : MoshiJsonFactory<T> {
                override val adapter: JsonAdapter<T> = jsonAdapter
            }
        }
    }
}

// Looks up the adapter for the reified type T.
inline fun <reified T : Any> Moshi.adapter(): JsonAdapter<T> = adapter(T::class.java)
