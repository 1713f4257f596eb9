package com.belvarex.moshifactories.json

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonQualifier
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

/**
 * This moshi factory writes empty maps as nulls. If the mapAdapter returns a null, we follow
 * the contract that we'll return an empty immutable map.
 */
class NullIfEmptyMapFactory<K, V>(private val mapAdapter: JsonAdapter<Map<K, V>>) : JsonAdapter<Map<K, V>>(), JsonFactory<Map<K, V>> {

    /**
     * Marks the map fields that get this null and empty handling on both read and write.
     */
    @JsonQualifier
    @Retention(AnnotationRetention.RUNTIME)
    annotation class Qualifier


    /**
     * This json to object conversion is the same conversion the wrapped map adapter makes,
     * with the caveat that a null result is returned as an empty map
     */
    @FromJson
    @Qualifier
    override fun fromJson(reader: JsonReader): Map<K, V> {
        // A JSON null reads as an empty map, so reading then writing a null gives null again,
        // while {} read and written comes back as null.
        return mapAdapter.fromJson(reader) ?: mapOf()
    }

    /**
     * Maps that are empty will convert to null instead of {} from an object to json conversion
     */
    @ToJson
    override fun toJson(writer: JsonWriter, @Qualifier value: Map<K, V>?) {
        // An empty map is handed to the wrapped adapter as null, so it is written as null and
        // never as {}.
        mapAdapter.toJson(writer, if (value.isNullOrEmpty()) null else value) //map empty maps to null
    }
}
