/*
 * Converts between JSON objects and GroupsMemberSearchResult with Moshi, mapping the key "hits" to
 * the members property and the other five keys to properties of the same name. fromJson matches
 * each key by index against the options table and hands its value to a delegate adapter. A bit
 * mask records whether "hits" was seen, and that mask chooses between the plain constructor and a
 * cached reflective one. toJson writes the six keys back in a fixed order through the same
 * adapters.
 */
package com.belvarex.community.groups.common.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GroupsMemberSearchResultJsonAdapter(moshi: Moshi) : JsonAdapter<GroupsMemberSearchResult>() {
    /**
     * The order of these names fixes the indices that selectName returns, and the when branches in
     * fromJson depend on them.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("hits", "nbHits", "page",
            "nbPages", "hitsPerPage", "query")

    private val listOfGroupUserAdapter: JsonAdapter<List<GroupUser>> = moshi.adapter(Types.newParameterizedType(List::class.java, GroupUser::class.java),
            emptySet(), "members")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "nbHits")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "query")

    @Volatile
    private var constructorRef: Constructor<GroupsMemberSearchResult>? = null

    /**
     * 46 is the exact result length: 21 characters of prefix, 24 of class name and 1 closing
     * parenthesis.
     */
    override fun toString(): String = buildString(46) {
            append("GeneratedJsonAdapter(").append("GroupsMemberSearchResult").append(')') 
    }

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): GroupsMemberSearchResult {
        reader.beginObject()
        var members: List<GroupUser>? = null
        var nbHits: Int? = null
        var page: Int? = null
        var nbPages: Int? = null
        var hitsPerPage: Int? = null
        var query: String? = null
        // All bits start set, and only reading "hits" clears bit 0; a set bit tells the Kotlin
        // defaults constructor to use that parameter's default.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for "hits" fails here, naming both the property and the JSON
                    // key.
                    members = listOfGroupUserAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("members", "hits", reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    nbHits = nullableIntAdapter.fromJson(reader)
                }
                2 -> {
                    page = nullableIntAdapter.fromJson(reader)
                }
                3 -> {
                    nbPages = nullableIntAdapter.fromJson(reader)
                }
                4 -> {
                    hitsPerPage = nullableIntAdapter.fromJson(reader)
                }
                5 -> {
                    query = nullableStringAdapter.fromJson(reader)
                }
                -1 -> {
                    // Keys not in options are consumed together with their value, so parsing
                    // continues at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Equal to 0xfffffffe exactly when "hits" was read, so members is non-null and the cast
        // below holds.
        return if (mask == 0xfffffffe.toInt()) {
            GroupsMemberSearchResult(
                    members = members as List<GroupUser>,
                    nbHits = nbHits,
                    page = page,
                    nbPages = nbPages,
                    hitsPerPage = hitsPerPage,
                    query = query
            )
        } else {
            // The parameter types must match the synthetic constructor: the six property types,
            // then the int mask and the marker, which is passed as null.
            val localConstructor: Constructor<GroupsMemberSearchResult> = constructorRef ?:
                    GroupsMemberSearchResult::class.java.getDeclaredConstructor(List::class.java,
                    Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType,
                    Int::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            localConstructor.newInstance(
                    members,
                    nbHits,
                    page,
                    nbPages,
                    hitsPerPage,
                    query,
                    mask,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: GroupsMemberSearchResult?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("hits")
        listOfGroupUserAdapter.toJson(writer, value.members)

        writer.name("nbHits")
        nullableIntAdapter.toJson(writer, value.nbHits)

        writer.name("page")
        nullableIntAdapter.toJson(writer, value.page)

        writer.name("nbPages")
        nullableIntAdapter.toJson(writer, value.nbPages)

        writer.name("hitsPerPage")
        nullableIntAdapter.toJson(writer, value.hitsPerPage)

        writer.name("query")
        nullableStringAdapter.toJson(writer, value.query)

        writer.endObject()
    }
}
