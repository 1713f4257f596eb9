/*
 * Reads and writes GroupsSearch as JSON through Moshi, mapping the key "hits" to groups and the
 * other five keys to properties of the same name. fromJson collects each value in a local variable
 * and clears one bit of mask0 for every defaulted property it finds. It then calls the constructor
 * directly when all five were present, or a cached reflective defaults constructor otherwise.
 * toJson emits all six keys in the same fixed order.
 */
package com.belvarex.community.groups.common.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.belvarex.community.post.data.model.Group
import java.lang.reflect.Constructor

class GroupsSearchJsonAdapter(moshi: Moshi) : JsonAdapter<GroupsSearch>() {
    /**
     * Index order here must match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("hits", "nbHits", "page",
            "nbPages", "hitsPerPage", "query")

    private val nullableListOfGroupAdapter: JsonAdapter<List<Group>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Group::class.java),
            emptySet(), "groups")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "nbHits")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
            emptySet(), "page")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "query")

    @Volatile
    private var constructorRef: Constructor<GroupsSearch>? = null

    /**
     * 34 is the exact length: 21 for the prefix, 12 for "GroupsSearch" and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(34) {
            append("GeneratedJsonAdapter(").append("GroupsSearch").append(')') 
    }

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): GroupsSearch {
        // page and nbPages are primitive parameters of the defaults constructor, so they need a
        // placeholder value when their key is absent; a set mask bit, not this 0, decides that the
        // default is used.
        var page: Int = 0
        var nbPages: Int = 0
        reader.beginObject()
        var groups: List<Group>? = null
        var nbHits: Int? = null
        var hitsPerPage: Int? = null
        var query: String? = null
        // Bits 1 to 5 stand for nbHits, page, nbPages, hitsPerPage and query in parameter order;
        // groups has no default, so bit 0 is never cleared.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    groups = nullableListOfGroupAdapter.fromJson(reader)
                }
                1 -> {
                    nbHits = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    // A JSON null for page or nbPages fails instead of falling back to the default
                    // 0.
                    page = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("page", "page",
                            reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    nbPages = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nbPages",
                            "nbPages", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    hitsPerPage = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    query = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffffc1 has only bits 1 to 5 cleared, so the direct call runs only when all five
        // defaulted keys were read. Example: JSON without "page" leaves bit 2 set, mask0 becomes
        // 0xffffffc5, and the reflective path lets page take its default.
        return if (mask0 == 0xffffffc1.toInt()) {
            GroupsSearch(
                    groups = groups,
                    nbHits = nbHits,
                    page = page,
                    nbPages = nbPages,
                    hitsPerPage = hitsPerPage,
                    query = query
            )
        } else {
            // Boxed Int matches the nullable parameters and primitive int matches page and
            // nbPages, followed by the mask and the marker passed as null; any mismatch makes
            // getDeclaredConstructor throw NoSuchMethodException.
            val localConstructor: Constructor<GroupsSearch> = constructorRef ?:
                    GroupsSearch::class.java.getDeclaredConstructor(List::class.java,
                    Int::class.javaObjectType, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Int::class.javaObjectType, String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        constructorRef = it
                    }
            localConstructor.newInstance(
                    groups,
                    nbHits,
                    page,
                    nbPages,
                    hitsPerPage,
                    query,
                    mask0,
                    null
            )
        }
    }

    /**
     * Nullable fields go through the nullable adapters, so a null value is written as JSON null or
     * dropped according to the writer's null-serialization setting.
     */
    override fun toJson(writer: JsonWriter, value: GroupsSearch?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("hits")
        nullableListOfGroupAdapter.toJson(writer, value.groups)

        writer.name("nbHits")
        nullableIntAdapter.toJson(writer, value.nbHits)

        writer.name("page")
        intAdapter.toJson(writer, value.page)

        writer.name("nbPages")
        intAdapter.toJson(writer, value.nbPages)

        writer.name("hitsPerPage")
        nullableIntAdapter.toJson(writer, value.hitsPerPage)

        writer.name("query")
        nullableStringAdapter.toJson(writer, value.query)

        writer.endObject()
    }
}
