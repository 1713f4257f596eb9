package com.belvarex.moshifactories.json

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonQualifier
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

/**
 * This moshi factory writes empty collections as nulls in toJson.
 */
class NullIfEmptyCollectionFactory<C : Collection<T>, T>(private val collectionAdapter: JsonAdapter<C>) : JsonAdapter<C>(), JsonFactory<C> {

    /**
     * Marks the fields whose empty collections should be written as JSON null.
     */
    @JsonQualifier
    @Retention(AnnotationRetention.RUNTIME)
    annotation class Qualifier

    /**
     * This json to object conversion is the same conversion the wrapped collection adapter makes.
     */
    @FromJson
    @Qualifier
    override fun fromJson(reader: JsonReader): C? = collectionAdapter.fromJson(reader)

    /**
     * Collections that are empty will convert to null instead of [] from an object to json conversion
     */
    @ToJson
    override fun toJson(writer: JsonWriter, @Qualifier value: C?) =
        collectionAdapter.toJson(writer, if (value.isNullOrEmpty()) null else value) //map empty lists to null
}
