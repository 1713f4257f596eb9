/*
 * Wraps Moshi's own adapter for a parameterized collection type so that reading drops null
 * elements, while writing passes values straight to that adapter. The wrapped adapter is looked up
 * once, when the factory is built.
 */
package com.belvarex.moshifactories.json

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonQualifier
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import java.lang.reflect.ParameterizedType

/**
 * Reads a collection of the given type and discards null entries; the adapter is resolved from
 * the type when the factory is built.
 */
class NonNullCollectionFactory<C : Collection<T>, T>(
    private val type: ParameterizedType,
    moshi: Moshi = Moshi.Builder().build()
) : JsonAdapter<C>(), JsonFactory<C> {

    /**
     * Marks the properties whose reads should go through this null-dropping fromJson.
     */
    @JsonQualifier
    @Retention(AnnotationRetention.RUNTIME)
    annotation class Qualifier

    private val adapter: JsonAdapter<C> = moshi.adapter(type)

    @FromJson
    @Qualifier
    override fun fromJson(reader: JsonReader): C? {
        // A JSON null yields null; otherwise filterNotNull returns a List, so [1, null, 2] becomes
        // [1, 2].
        val converted = adapter.fromJson(reader)?.filterNotNull() ?: return null
        val rawType = type.rawType as Class<*>
        // List types take the filtered list as it is, Set types are rebuilt from it, and any other
        // raw type throws JsonDataException.
        return when {
            List::class.java.isAssignableFrom(rawType) -> converted
            Set::class.java.isAssignableFrom(rawType) -> converted.toSet()
            else -> throw JsonDataException("Unknown Collection type: $type")
        } as C
    }

    /**
     * Writing does no filtering, so null entries reach the wrapped adapter.
     */
    @ToJson
    override fun toJson(writer: JsonWriter, @Qualifier value: C?) = adapter.toJson(writer, value)
    companion object
}
