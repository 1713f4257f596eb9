/*
 * Does the same for maps: an empty or null map is written as null through the wrapped map adapter,
 * while reading passes through unchanged.
 */
package com.belvarex.foundation.json

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonQualifier
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import java.lang.annotation.Retention
import java.lang.annotation.RetentionPolicy

internal class NullIfEmptyMapFactory<K, V>(
        private val mapAdapter: JsonAdapter<Map<K, V>>
) : JsonAdapter<Map<K, V>>(), JsonFactory<Map<K, V>> {
    @FromJson @Qualifier
    override fun fromJson(reader: JsonReader): Map<K, V>? = mapAdapter.fromJson(reader)
    /**
     * For example, {} is written as null, while {"a":1} is written as is.
     */
    @ToJson
    override fun toJson(writer: JsonWriter, @Qualifier value: Map<K, V>?) =
            mapAdapter.toJson(writer, if (value?.isEmpty() == false) value else null)

    @JsonQualifier
    @Retention(RetentionPolicy.RUNTIME)
    annotation class Qualifier
}
