/*
 * Reads and writes SearchResultWithFacet as a JSON object through Moshi. init builds one
 * sub-adapter per field type from the Moshi instance and the single type argument for T. fromJson
 * gathers fields in any order into nullable locals, then supplies the data class defaults for
 * absent numbers. toJson writes all eight names in a fixed order.
 */
package com.belvarex.foundation.model.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Type

class SearchResultWithFacetJsonAdapter<T : SearchHit>(moshi: Moshi, types: Array<Type>) : JsonAdapter<SearchResultWithFacet<T>>() {

    /**
     * The order of these names sets the indices matched in fromJson's when (hits is 0, facets is
     * 7), so reordering them without the branches mixes up fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("hits", "hitsPerPage", "page", "nbHits", "nbPages", "query", "analytics", "facets")
    private val hitsAdapter: JsonAdapter<List<T>>
    private val intAdapter: JsonAdapter<Int>
    private val longAdapter: JsonAdapter<Long>
    private val stringAdapter: JsonAdapter<String>
    private val analyticsAdapter: JsonAdapter<List<SearchAnalytic>>
    private val facetsAdapter: JsonAdapter<Facets<*>>

    init {
        // Moshi passes the type arguments of the requested type: SearchResultWithFacet<Foo> gives
        // [Foo], so types[0] is the hit type, and any other count throws IllegalArgumentException.
        require(types.size == 1) { "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}" }

        // Builds List<T> from the runtime hit type, so each hit is parsed by T's own adapter.
        hitsAdapter = moshi.adapter(Types.newParameterizedType(List::class.java, types[0]), emptySet(), "hits")
        intAdapter = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "hitsPerPage")
        longAdapter = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "page")
        stringAdapter = moshi.adapter(String::class.java, emptySet(), "query")
        analyticsAdapter = moshi.adapter(Types.newParameterizedType(List::class.java, SearchAnalytic::class.java), emptySet(), "analytics")
        // Facets<*> is expressed as Facets<? extends Object>, so facets are read without a
        // concrete type argument.
        facetsAdapter = moshi.adapter(Types.newParameterizedType(Facets::class.java, Types.subtypeOf(Any::class.java)), emptySet(), "facets")
    }

    override fun toString(): String {
        return StringBuilder(43).append("GeneratedJsonAdapter(").append("SearchResultWithFacet").append(')').toString()
    }

    override fun fromJson(reader: JsonReader): SearchResultWithFacet<T> {

        // Locals stay null until their name is read, which tells an absent key apart from a
        // present one.
        var hits: List<T>? = null
        var hitsPerPage: Int? = null
        var page: Long? = null
        var nbHits: Long? = null
        var nbPages: Long? = null
        var query: String? = null
        var analytics: List<SearchAnalytic>? = null
        var facets: Facets<*>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and the value leaves the reader at the next name, so
                    // unknown keys are ignored rather than failing.
                    reader.skipValue()
                }
                0 -> hits = hitsAdapter.fromJson(reader)
                // An explicit JSON null for a numeric field throws, and only a missing key falls
                // back to the default below.
                1 -> hitsPerPage = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("hitsPerPage", "hitsPerPage", reader)
                2 -> page = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("page", "page", reader)
                3 -> nbHits = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("nbHits", "nbHits", reader)
                4 -> nbPages = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("nbPages", "nbPages", reader)
                5 -> query = stringAdapter.fromJson(reader)
                6 -> analytics = analyticsAdapter.fromJson(reader)
                7 -> facets = facetsAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Absent numbers take the data class defaults: an object holding only hits gives
        // hitsPerPage Int.MAX_VALUE, page 0, nbHits 0 and nbPages 1.
        return SearchResultWithFacet(
                hits,
                hitsPerPage ?: Int.MAX_VALUE,
                page ?: 0L,
                nbHits ?: 0L,
                nbPages ?: 1L,
                query,
                analytics,
                facets
        )
    }

    override fun toJson(writer: JsonWriter, value: SearchResultWithFacet<T>?) {
        if (value == null) {
            // A null top-level value is rejected, so nullable use needs this adapter wrapped with
            // nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("hits")
        hitsAdapter.toJson(writer, value.hits)
        writer.name("hitsPerPage")
        intAdapter.toJson(writer, value.hitsPerPage)
        writer.name("page")
        longAdapter.toJson(writer, value.page)
        writer.name("nbHits")
        longAdapter.toJson(writer, value.nbHits)
        writer.name("nbPages")
        longAdapter.toJson(writer, value.nbPages)
        writer.name("query")
        stringAdapter.toJson(writer, value.query)
        writer.name("analytics")
        analyticsAdapter.toJson(writer, value.analytics)
        writer.name("facets")
        facetsAdapter.toJson(writer, value.facets)
        writer.endObject()
    }
}
