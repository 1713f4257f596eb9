/*
 * Reads JSON arrays into collections with null elements dropped. The inner adapter parses the full
 * parameterized type, nulls are filtered out, and the result is kept as a list or made a set to
 * match the declared raw type. Writing passes through unchanged.
 */
package com.belvarex.foundation.json

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonQualifier
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import java.lang.annotation.Retention
import java.lang.annotation.RetentionPolicy
import java.lang.reflect.ParameterizedType

internal class NonNullCollectionFactory<C : Collection<T>, T> protected constructor(
        private val type: ParameterizedType,
        moshi: Moshi = Moshi.Builder().build()
) : JsonAdapter<C>(), JsonFactory<C> {

    private val adapter: JsonAdapter<C> = moshi.adapter<C>(type)

    // Drops null elements and rebuilds the collection as the declared List or Set type.
    @FromJson @Qualifier override fun fromJson(reader: JsonReader): C? =
        adapter.fromJson(reader)?.filterNotNull()?.let { collection ->
            val rawType = type.rawType as Class<*>
            (when {
                // filterNotNull already returns a list, so [1, null, 2] becomes [1, 2].
                List::class.java.isAssignableFrom(rawType) -> collection
                // A Set raw type needs toSet, since the filtered result is a list.
                Set::class.java.isAssignableFrom(rawType) -> collection.toSet()
                else -> throw JsonDataException("Unknown Collection type: $type")
            } as C)
        }

    @ToJson override fun toJson(writer: JsonWriter, @Qualifier value: C?) =
        adapter.toJson(writer, value)

    /**
     * Runtime retention lets Moshi find this qualifier on properties.
     */
    @JsonQualifier
    @Retention(RetentionPolicy.RUNTIME)
    annotation class Qualifier

    companion object
}
