/*
 * Converts search hit JSON to and from SearchAlgoliaHit with Moshi, reading the six constructor
 * fields plus the inherited name. fromJson matches each key against a fixed options list. A bit
 * mask records which constructor parameters were read. When all six appeared it calls the plain
 * constructor; otherwise it calls a cached reflective default-argument constructor. name is
 * assigned after construction, and only when its key was present. toJson writes the same seven
 * keys in the same order.
 */
package com.belvarex.community.connect.suggestion.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi generated class to convert Search JSON into a POJO.
 */
class SearchAlgoliaHitJsonAdapter(
        moshi: Moshi) : JsonAdapter<SearchAlgoliaHit>() {

    /**
     * The index of each name in this list is the value selectName returns, so the order must match
     * the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("username",
            "taggingsCount", "region", "objectID", "uuid", "avatar_url", "name")
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(),
            "username")
    /**
     * Asks for the boxed Integer type so that a JSON null can come back as a null Int.
     */
    private val nullableIntAdapter = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(),
            "taggingsCount")

    /**
     * Caches the reflective constructor lookup; volatile makes a cached value visible to other
     * threads that use the same adapter.
     */
    @Volatile
    private var constructorRef: Constructor<SearchAlgoliaHit>? = null

    override fun fromJson(reader: JsonReader): SearchAlgoliaHit {
        var username: String? = null
        var taggingsCount: Int? = null
        var region: String? = null
        var objectId: String? = null
        var uuid: String? = null
        var userAvatarUrl: String? = null
        var name: String? = null
        var nameSet = false
        reader.beginObject()
        // Each bit stays set while its constructor parameter has not been read
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    username = nullableStringAdapter.fromJson(reader)
                    // Clears bit 0 for username; the following branches clear bits 1 to 5 in
                    // parameter order, whether the JSON value is null or not.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    taggingsCount = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    region = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    objectId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    uuid = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    userAvatarUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    // name has no constructor parameter and no mask bit, so this flag tracks
                    // whether the key was seen.
                    nameSet = true
                    name = nullableStringAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val result: SearchAlgoliaHit
        // 0xffffffc0 has all six low bits cleared, which means every constructor parameter was
        // read.
        if (mask0 == 0xffffffc0.toInt()) {
            result = SearchAlgoliaHit(username, taggingsCount, region, objectId, uuid, userAvatarUrl
            )
        } else {
            // Example: if only username and uuid are present, mask0 ends at 0xffffffee, so bits 1,
            // 2, 3 and 5 make taggingsCount, region, objectId and userAvatarURL take their
            // defaults.
            var constructor = constructorRef
            if (constructor == null) {
                // The six field types, then the int mask, then the marker type, matching the extra
                // constructor Kotlin creates for default arguments.
                val constructorParams = arrayOf(String::class.java, Int::class.javaObjectType,
                        String::class.java, String::class.java, String::class.java, String::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                constructor = SearchAlgoliaHit::class.java.getDeclaredConstructor(*constructorParams)
                this.constructorRef = constructor
            }
            result = constructor.newInstance(username, taggingsCount, region, objectId, uuid,
                    userAvatarUrl, mask0, null)
        }
        if (nameSet) {
            result.name = name
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value_: SearchAlgoliaHit?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("username")
        nullableStringAdapter.toJson(writer, value_.username)
        writer.name("taggingsCount")
        nullableIntAdapter.toJson(writer, value_.taggingsCount)
        writer.name("region")
        nullableStringAdapter.toJson(writer, value_.region)
        writer.name("objectID")
        nullableStringAdapter.toJson(writer, value_.objectId)
        writer.name("uuid")
        nullableStringAdapter.toJson(writer, value_.uuid)
        writer.name("avatar_url")
        nullableStringAdapter.toJson(writer, value_.userAvatarURL)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "SearchAlgoliaHit" + ")"
    }
}
