/*
 * Converts ZeroPointFoodCategoryResponse to and from a JSON object with seven keys, handing each
 * value to a child adapter taken from the Moshi instance at construction. fromJson matches keys by
 * their index in options and records each key it sees by clearing a bit in a mask. When all seven
 * keys appear it calls the primary constructor; otherwise it calls the Kotlin defaults constructor
 * through reflection, so absent keys take their declared defaults. toJson writes all seven keys in
 * a fixed order.
 */
package com.belvarex.food.zeropointfoods.data.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.belvarex.food.zeropointfoods.data.entities.Hit
import com.belvarex.foundation.model.search.Facets
import java.lang.reflect.Constructor

class ZeroPointFoodCategoryResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<ZeroPointFoodCategoryResponse>() {
    /**
     * The order of keys here fixes the indices that selectName returns in fromJson, from 0 for
     * hits to 6 for facets; reordering this list means renumbering the when branches and the mask
     * bits.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "hits", "hitsPerPage", "page", "nbPages", "params", "query",
        "facets"
    )

    private val nullableListOfHitAdapter: JsonAdapter<List<Hit>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Hit::class.java),
        emptySet(), "hits"
    )

    /**
     * One adapter serves hitsPerPage, page and nbPages, and it yields a non-null Int, so an
     * explicit JSON null for any of them reaches the unexpectedNull throws below.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType, emptySet(),
        "hitsPerPage"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "params"
    )

    private val facetsOfMapOfStringIntAdapter: JsonAdapter<Facets<Map<String, Int>>> = moshi.adapter(
        Types.newParameterizedType(
            Facets::class.java,
            Types.newParameterizedType(
                Map::class.java, String::class.java,
                Int::class.javaObjectType
            )
        ), emptySet(), "facets"
    )

    /**
     * Caches the reflective defaults constructor after its first lookup; Volatile makes the write
     * visible to other threads, and a race only repeats the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ZeroPointFoodCategoryResponse>? = null

    override fun toString(): String {
        // The capacity of 51 is exactly the length of
        // GeneratedJsonAdapter(ZeroPointFoodCategoryResponse): 21 plus 29 plus 1 characters.
        return buildString(51) {
            append("GeneratedJsonAdapter(").append("ZeroPointFoodCategoryResponse").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): ZeroPointFoodCategoryResponse {
        var hits: List<Hit>? = null
        // These start at 0 rather than null so the reflective call below can unbox them when the
        // key was absent; the set mask bit makes the constructor ignore that 0.
        var hitsPerPage: Int? = 0
        var page: Int? = 0
        var nbPages: Int? = 0
        var params: String? = null
        var query: String? = null
        var facets: Facets<Map<String, Int>>? = null
        // All bits start set, and each branch clears the bit at its parameter position, so a bit
        // that stays set marks an absent key whose parameter takes its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys not in options are consumed together with their whole value, so extra
                    // fields are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // hits accepts an explicit null; if the key repeats, the later value
                    // overwrites the earlier one, and clearing the bit again changes nothing.
                    hits = nullableListOfHitAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    hitsPerPage = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "hitsPerPage", "hitsPerPage", reader
                    )
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    page = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "page", "page", reader
                    )
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    nbPages = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "nbPages", "nbPages", reader
                    )
                    mask0 = mask0 and 0x00000008.inv()
                }
                4 -> {
                    params = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000010.inv()
                }
                5 -> {
                    query = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000020.inv()
                }
                6 -> {
                    facets = facetsOfMapOfStringIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "facets", "facets", reader
                    )
                    mask0 = mask0 and 0x00000040.inv()
                }
            }
        }
        reader.endObject()
        // 0xffffff80 is -1 with the low seven bits cleared, reached only when all seven keys
        // appeared; keys hits and page alone give 0xfffffffa, which takes the reflective path with
        // defaults for the other five.
        return if (mask0 == 0xffffff80.toInt()) {
            ZeroPointFoodCategoryResponse(
                hits = hits,
                hitsPerPage = hitsPerPage!!,
                page = page!!,
                nbPages = nbPages!!,
                params = params,
                query = query,
                facets = facets!!
            )
        } else {
            // The defaults constructor takes the seven parameters, then the Int mask, then a
            // marker argument that is passed as null.
            val localConstructorRef =
                this.constructorRef ?: ZeroPointFoodCategoryResponse::class.java.getDeclaredConstructor(
                    List::class.java, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    String::class.java, String::class.java, Facets::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                    this.constructorRef = it
                }
            localConstructorRef.newInstance(
                hits,
                hitsPerPage,
                page,
                nbPages,
                params,
                query,
                facets,
                mask0,
                null
            )
        }
    }

    /**
     * A null value throws instead of being written as JSON null; nulls inside hits, params and
     * query are passed on to the child adapters.
     */
    override fun toJson(writer: JsonWriter, value_: ZeroPointFoodCategoryResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("hits")
        nullableListOfHitAdapter.toJson(writer, value_.hits)
        writer.name("hitsPerPage")
        intAdapter.toJson(writer, value_.hitsPerPage)
        writer.name("page")
        intAdapter.toJson(writer, value_.page)
        writer.name("nbPages")
        intAdapter.toJson(writer, value_.nbPages)
        writer.name("params")
        nullableStringAdapter.toJson(writer, value_.params)
        writer.name("query")
        nullableStringAdapter.toJson(writer, value_.query)
        writer.name("facets")
        facetsOfMapOfStringIntAdapter.toJson(writer, value_.facets)
        writer.endObject()
    }
}
