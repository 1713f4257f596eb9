/*
 * Reads and writes Search as a JSON object of seven keys, handing each value to a Moshi adapter
 * built once in the constructor. fromJson walks the object key by key and records in a bitmask
 * which of six defaulted fields arrived. It then uses either the plain constructor or a reflective
 * default-argument constructor cached across calls. toJson writes every key in a fixed order.
 */
package com.belvarex.community.connect.search.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SearchJsonAdapter(moshi: Moshi) : JsonAdapter<Search>() {
    /**
     * The order here fixes the indexes selectName returns: 0 for hits through 6 for analytics.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("hits", "hitsPerPage", "nbHits",
            "page", "nbPages", "query", "analytics")

    private val nullableListOfSearchHitAdapter: JsonAdapter<List<SearchHit>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
            SearchHit::class.java), emptySet(), "hits")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
            "hitsPerPage")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "query")

    private val nullableListOfSearchAnalyticAdapter: JsonAdapter<List<SearchAnalytic>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
            SearchAnalytic::class.java), emptySet(), "analytics")

    /**
     * Looked up on first need by fromJson and reused after that; being volatile, other threads see
     * it, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<Search>? = null

    override fun toString(): String {
        // Capacity 28 is the exact length: 21 for the prefix, 6 for the name and 1 for the
        // parenthesis.
        return StringBuilder(28).run {
            append("GeneratedJsonAdapter(").append("Search").append(')')
            toString()
        }
    }

    override fun fromJson(reader: JsonReader): Search {
        var hits: List<SearchHit>? = null
        // The counters start at 0, not null, so newInstance can unbox them into int parameters
        // when their key is absent, and the mask makes the constructor ignore that 0.
        var hitsPerPage: Int? = 0
        var nbHits: Int? = 0
        var page: Int? = 0
        var nbPages: Int? = 0
        var query: String? = null
        var analytics: List<SearchAnalytic>? = null
        // Starting with all bits set marks every defaulted parameter as missing; each key received
        // clears its own bit (bits 1 to 6, hitsPerPage through analytics), while hits clears none.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> hits = nullableListOfSearchHitAdapter.fromJson(reader)
                1 -> {
                    // A null counter is rejected through Util.unexpectedNull, naming the key and
                    // reader path; a repeated key overwrites the earlier value.
                    hitsPerPage = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("hitsPerPage", "hitsPerPage", reader)
                    // -3 clears bit 1 (value 2); the masks below clear bits 2 to 6 in the same
                    // way.
                    mask = mask and -3
                }
                2 -> {
                    nbHits = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nbHits",
                            "nbHits", reader)
                    mask = mask and -5
                }
                3 -> {
                    page = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("page", "page",
                            reader)
                    mask = mask and -9
                }
                4 -> {
                    nbPages = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("nbPages", "nbPages", reader)
                    mask = mask and -17
                }
                5 -> {
                    query = nullableStringAdapter.fromJson(reader)
                    mask = mask and -33
                }
                6 -> {
                    analytics = nullableListOfSearchAnalyticAdapter.fromJson(reader)
                    mask = mask and -65
                }
            }
        }
        reader.endObject()
        // -127 is -1 with bits 1 to 6 (sum 126) cleared, so every defaulted key was present and
        // the !! casts hold.
        if (mask == -127) {
            // All parameters have been received, can safely construct Search
            return Search(hits, hitsPerPage!!, nbHits!!, page!!, nbPages!!, query, analytics)
        }
        // Bind constructor then build the Search using params with non-null type
        var localConstructorRef = this.constructorRef
        if (localConstructorRef == null) {
            localConstructorRef = Search::class.java.getDeclaredConstructor(List::class.java,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, String::class.java, List::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = localConstructorRef
        }
        // Example: if only hits and query arrive, the mask is -33; bits 1 to 4 and 6 stay set, so
        // those parameters take their defaults. The trailing null fills the marker slot.
        return localConstructorRef.newInstance(hits, hitsPerPage, nbHits, page, nbPages, query,
                analytics, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: Search?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // All seven keys are written on every call, whether or not they were present when read.
        writer.beginObject()
        writer.name("hits")
        nullableListOfSearchHitAdapter.toJson(writer, value_.hits)

        writer.name("hitsPerPage")
        intAdapter.toJson(writer, value_.hitsPerPage)

        writer.name("nbHits")
        intAdapter.toJson(writer, value_.nbHits)

        writer.name("page")
        intAdapter.toJson(writer, value_.page)

        writer.name("nbPages")
        intAdapter.toJson(writer, value_.nbPages)

        writer.name("query")
        nullableStringAdapter.toJson(writer, value_.query)

        writer.name("analytics")
        nullableListOfSearchAnalyticAdapter.toJson(writer, value_.analytics)

        writer.endObject()
    }
}
