/*
 * Reads and writes SearchExercise as JSON through Moshi. fromJson matches each key against a fixed
 * option list and decodes values with the string and boolean delegate adapters. It also records in
 * a bit mask which of the six fields appeared. If all six appeared, the primary constructor is
 * called; otherwise a cached default-filling constructor supplies the declared defaults for the
 * missing fields. toJson writes all six fields in a fixed order.
 */
package com.belvarex.activity.search.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * The generated class for handling JSON encoding and decoding via Moshi
 */
class SearchExerciseJsonAdapter(moshi: Moshi) : JsonAdapter<SearchExercise>() {
    /**
     * Option indices 0 to 5 correspond to the when branches in fromJson, so the order here must
     * stay in step with them.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("eid",
            "code",
            "descriptor",
            "name",
            "_id",
            "isSteps")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            setOf(), "eid")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            setOf(), "isSteps")

    /**
     * Volatile so that a constructor looked up on one thread is visible to others; a race at worst
     * repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<SearchExercise>? = null

    override fun fromJson(reader: JsonReader): SearchExercise {
        var eid: String? = null
        var code: String? = null
        var descriptor: String? = null
        var name: String? = null
        var _id: String? = null
        var isSteps: Boolean? = false
        // Starts with every bit set, and each field read clears its own bit, from eid at 0x1 to
        // isSteps at 0x20, so a set bit marks a field absent from the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    eid = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    code = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    descriptor = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    _id = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    // An explicit JSON null for isSteps throws rather than falling back to false.
                    isSteps = booleanAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("isSteps", "isSteps", reader)
                    mask0 = mask0 and 0x20.inv()
                }
                -1 -> {
                    // Keys outside the option list are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffffc0 is -1 with the low six bits cleared, meaning all six fields were present.
        return if (mask0 == 0xffffffc0.toInt()) {
            SearchExercise(
                    eid = eid,
                    code = code,
                    descriptor = descriptor,
                    name = name,
                    _id = _id,
                    isSteps = isSteps!!
            )
        } else {
            // For missing fields, the default-filling constructor takes the mask and a marker and
            // uses the declared default wherever a bit is set. For example, JSON with only name
            // gives mask 0xfffffff7, so every field except name gets its default.
            var localConstructor: Constructor<SearchExercise>? = this.constructorRef
            if (localConstructor == null) {
                @Suppress("UNCHECKED_CAST")
                localConstructor =
                        SearchExercise::class.java.getDeclaredConstructor(String::class.java,
                        String::class.java, String::class.java, String::class.java, String::class.java,
                                Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                                .also { this.constructorRef = it }
            }
            localConstructor!!.newInstance(
                    eid,
                    code,
                    descriptor,
                    name,
                    _id,
                    isSteps,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: SearchExercise?) {
        // Null values are rejected; callers wrap this adapter with nullSafe to write them.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("eid")
        nullableStringAdapter.toJson(writer, value_.eid)
        writer.name("code")
        nullableStringAdapter.toJson(writer, value_.code)
        writer.name("descriptor")
        nullableStringAdapter.toJson(writer, value_.descriptor)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("_id")
        nullableStringAdapter.toJson(writer, value_._id)
        writer.name("isSteps")
        booleanAdapter.toJson(writer, value_.isSteps)
        writer.endObject()
    }

    override fun toString(): String = StringBuilder(36).append("GeneratedJsonAdapter(").append("SearchExercise").append(')').toString()
}
