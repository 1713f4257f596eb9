/*
 * Converts JSON objects to ActivityFavorite and back for Moshi. Reading matches each key against a
 * fixed name table, stores the value in a local variable and clears one bit in a mask for each key
 * it sees. At the end, the mask decides the path: the plain constructor when all nine keys were
 * present, or Kotlin's synthetic defaults constructor through reflection, so that absent keys take
 * the class defaults. Writing always emits the same nine keys in table order.
 */
package com.belvarex.activity.favorites.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ActivityFavoriteJsonAdapter(
        moshi: Moshi
) : JsonAdapter<ActivityFavorite>() {

    /**
     * The position of each name here is the index that selectName returns, and the when branches
     * in fromJson depend on these positions, so the order must not change independently of those
     * branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("coreId", "_id", "code",
            "name", "descriptor", "version", "duration", "steps", "isSteps")

    /**
     * One nullable String adapter serves all five string fields.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "coreId")

    /**
     * This adapter has a non-null type, so a JSON null for version, duration or steps reaches the
     * unexpectedNull throw rather than falling back to zero.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "version")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "isSteps")

    /**
     * Filled on the first read that lacks a key and reused afterwards; if two threads race, each
     * looks up the same constructor and one write wins.
     */
    @Volatile
    private var constructorRef: Constructor<ActivityFavorite>? = null

    override fun fromJson(reader: JsonReader): ActivityFavorite {
        reader.beginObject()
        var coreId: String? = null
        var id: String? = null
        var code: String? = null
        var name: String? = null
        var descriptor: String? = null
        var version: Int? = 0
        var duration: Int? = 0
        var steps: Int? = 0
        var isSteps: Boolean? = false
        // All bits start set; key index n clears bit n, from bit 0 for coreId to bit 8 for
        // isSteps, and a set bit later means "use the default".
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    coreId = nullableStringAdapter.fromJson(reader)
                    // The right-hand mask is all ones, so only 1.inv() (0xfffffffe) matters here
                    // and it clears bit 0.
                    mask0 = mask0 and (1.inv() and 0xffffffff.toInt()) // coreId set
                }
                1 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (2.inv() and 0xffffffff.toInt()) // id set
                }
                2 -> {
                    code = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (4.inv() and 0xffffffff.toInt()) // code set
                }
                3 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (8.inv() and 0xffffffff.toInt()) // name set
                }
                4 -> {
                    descriptor = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (16.inv() and 0xffffffff.toInt()) // descriptor set
                }
                5 -> {
                    version = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("version", "version", reader)
                    mask0 = mask0 and (32.inv() and 0xffffffff.toInt()) // version set
                }
                6 -> {
                    duration = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("duration", "duration", reader)
                    mask0 = mask0 and (64.inv() and 0xffffffff.toInt()) // duration set
                }
                7 -> {
                    steps = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("steps", "steps", reader)
                    mask0 = mask0 and (128.inv() and 0xffffffff.toInt()) // steps set
                }
                8 -> {
                    isSteps = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("isSteps", "isSteps", reader)
                    mask0 = mask0 and (256.inv() and 0xffffffff.toInt()) // isSteps set
                }
            }
        }
        reader.endObject()
        // 0xfffffe00 has the low nine bits cleared, so it matches only when every key was read.
        // For example, JSON holding only name and steps leaves 0xffffff77 and takes the reflective
        // path.
        if (mask0 == 0xfffffe00.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return ActivityFavorite(coreId, id, code, name, descriptor, version!!, duration!!,
                    steps!!, isSteps!!)
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<ActivityFavorite> = this.constructorRef ?:
                    ActivityFavorite::class.java.getDeclaredConstructor(String::class.java,
                            String::class.java, String::class.java, String::class.java,
                            String::class.java, Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                            Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it
                    }
            // For parameters whose mask bit is set, the local placeholder values passed here are
            // ignored in favor of the class defaults.
            return localConstructor.newInstance(coreId, id, code, name, descriptor, version, duration,
                    steps, isSteps, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: ActivityFavorite?) {
        // A null value is rejected here; nullable values have to go through a nullSafe() wrapper.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Whether keys with null string values show up in the output depends on the writer's
        // serializeNulls setting.
        writer.beginObject()
        writer.name("coreId")
        nullableStringAdapter.toJson(writer, value.coreId)
        writer.name("_id")
        nullableStringAdapter.toJson(writer, value._id)
        writer.name("code")
        nullableStringAdapter.toJson(writer, value.code)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("descriptor")
        nullableStringAdapter.toJson(writer, value.descriptor)
        writer.name("version")
        intAdapter.toJson(writer, value.version)
        writer.name("duration")
        intAdapter.toJson(writer, value.duration)
        writer.name("steps")
        intAdapter.toJson(writer, value.steps)
        writer.name("isSteps")
        booleanAdapter.toJson(writer, value.isSteps)
        writer.endObject()
    }

    /**
     * 38 is the exact length of "GeneratedJsonAdapter(ActivityFavorite)": 21 + 16 + 1.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("ActivityFavorite").append(')')
    }
}
