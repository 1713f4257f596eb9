/*
 * Converts ContentHubSearchResponse to and from a JSON object with Moshi. The constructor builds
 * one delegate adapter per value type from the given Moshi instance, and these are shared by every
 * field of that type. fromJson matches each key against a fixed list of names, parses the value
 * with the matching delegate into a local, skips unknown keys and builds the response once the
 * object ends. toJson writes all fourteen names in a fixed order and lets the delegates write the
 * values, including nulls.
 */
package com.belvarex.space.contenthub.search.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ContentHubSearchResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ContentHubSearchResponse>() {
    /**
     * The position of each name is the index selectName returns, so this list and the branches in
     * fromJson must keep the same order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "hits",
        "nbHits",
        "page",
        "nbPages",
        "hitsPerPage",
        "exhaustiveNbHits",
        "query",
        "params",
        "queryID",
        "serverUsed",
        "indexUsed",
        "parsedQuery",
        "processingTimeMS",
        "requestId",
    )

    /**
     * Built from the parameterized type List of ContentHubSearchArticle, so each element is parsed
     * by whatever adapter Moshi has for the article type.
     */
    private val nullableListOfContentHubSearchArticleAdapter: JsonAdapter<List<ContentHubSearchArticle>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, ContentHubSearchArticle::class.java),
            emptySet<Annotation>(),
            "hits",
        )

    /**
     * One boxed-Int adapter serves nbHits, page, nbPages, hitsPerPage and processingTimeMS.
     * Moshi's boxed adapters accept a JSON null and return null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(
        Int::class.javaObjectType,
        emptySet<Annotation>(),
        "nbHits",
    )

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(
        Boolean::class.javaObjectType,
        emptySet<Annotation>(),
        "exhaustiveNbHits",
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java,
        emptySet<Annotation>(),
        "query",
    )

    /**
     * The capacity of 46 is the exact length of the result,
     * GeneratedJsonAdapter(ContentHubSearchResponse).
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("ContentHubSearchResponse").append(')')
    }

    /**
     * Every local starts as null, so a key missing from the JSON leaves that property null. A key
     * that appears twice keeps its last value.
     */
    override fun fromJson(reader: JsonReader): ContentHubSearchResponse {
        var hits: List<ContentHubSearchArticle>? = null
        var nbHits: Int? = null
        var page: Int? = null
        var nbPages: Int? = null
        var hitsPerPage: Int? = null
        var exhaustiveNbHits: Boolean? = null
        var query: String? = null
        var params: String? = null
        var queryID: String? = null
        var serverUsed: String? = null
        var indexUsed: String? = null
        var parsedQuery: String? = null
        var processingTimeMS: Int? = null
        var requestId: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index of the name in options, or -1 for any other name.
            when (reader.selectName(options)) {
                0 -> hits = nullableListOfContentHubSearchArticleAdapter.fromJson(reader)
                1 -> nbHits = nullableIntAdapter.fromJson(reader)
                2 -> page = nullableIntAdapter.fromJson(reader)
                3 -> nbPages = nullableIntAdapter.fromJson(reader)
                4 -> hitsPerPage = nullableIntAdapter.fromJson(reader)
                5 -> exhaustiveNbHits = nullableBooleanAdapter.fromJson(reader)
                6 -> query = nullableStringAdapter.fromJson(reader)
                7 -> params = nullableStringAdapter.fromJson(reader)
                8 -> queryID = nullableStringAdapter.fromJson(reader)
                9 -> serverUsed = nullableStringAdapter.fromJson(reader)
                10 -> indexUsed = nullableStringAdapter.fromJson(reader)
                11 -> parsedQuery = nullableStringAdapter.fromJson(reader)
                12 -> processingTimeMS = nullableIntAdapter.fromJson(reader)
                13 -> requestId = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both calls are needed: skipName consumes the key and skipValue consumes its
                    // whole value, even a nested object, so the loop moves on to the next pair.
                    reader.skipValue()
                }
            }
        }
        // Must match beginObject. It fails if the reader is not at the end of the object.
        reader.endObject()
        return ContentHubSearchResponse(
            hits = hits,
            nbHits = nbHits,
            page = page,
            nbPages = nbPages,
            hitsPerPage = hitsPerPage,
            exhaustiveNbHits = exhaustiveNbHits,
            query = query,
            params = params,
            queryID = queryID,
            serverUsed = serverUsed,
            indexUsed = indexUsed,
            parsedQuery = parsedQuery,
            processingTimeMS = processingTimeMS,
            requestId = requestId,
        )
    }

    /**
     * Only a non-null response is accepted here, and callers that may pass null must use
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: ContentHubSearchResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every property is written under its JSON name in the same order as options. Whether null
        // values appear in the output depends on the writer's serializeNulls setting.
        writer.name("hits")
        nullableListOfContentHubSearchArticleAdapter.toJson(writer, value_.hits)
        writer.name("nbHits")
        nullableIntAdapter.toJson(writer, value_.nbHits)
        writer.name("page")
        nullableIntAdapter.toJson(writer, value_.page)
        writer.name("nbPages")
        nullableIntAdapter.toJson(writer, value_.nbPages)
        writer.name("hitsPerPage")
        nullableIntAdapter.toJson(writer, value_.hitsPerPage)
        writer.name("exhaustiveNbHits")
        nullableBooleanAdapter.toJson(writer, value_.exhaustiveNbHits)
        writer.name("query")
        nullableStringAdapter.toJson(writer, value_.query)
        writer.name("params")
        nullableStringAdapter.toJson(writer, value_.params)
        writer.name("queryID")
        nullableStringAdapter.toJson(writer, value_.queryID)
        writer.name("serverUsed")
        nullableStringAdapter.toJson(writer, value_.serverUsed)
        writer.name("indexUsed")
        nullableStringAdapter.toJson(writer, value_.indexUsed)
        writer.name("parsedQuery")
        nullableStringAdapter.toJson(writer, value_.parsedQuery)
        writer.name("processingTimeMS")
        nullableIntAdapter.toJson(writer, value_.processingTimeMS)
        writer.name("requestId")
        nullableStringAdapter.toJson(writer, value_.requestId)
        writer.endObject()
    }
}
