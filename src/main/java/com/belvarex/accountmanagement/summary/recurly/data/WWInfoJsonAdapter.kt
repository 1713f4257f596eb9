/*
 * Converts WWInfo to and from JSON with Moshi, using a Boolean adapter for both flags and a
 * nullable String adapter for subscriptionType. fromJson matches keys to options by index, skips
 * unknown keys, and clears one mask0 bit for each key it finds. If all three keys were found, the
 * primary constructor is used. Otherwise a reflected defaults constructor, cached in
 * constructorRef, receives the mask so missing properties take their declared defaults.
 */
package com.belvarex.accountmanagement.summary.recurly.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WWInfoJsonAdapter(moshi: Moshi) : JsonAdapter<WWInfo>() {
    /**
     * The order here fixes the indices 0, 1 and 2 that selectName returns in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("isUpfront",
            "isLTC", "subscriptionType")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java, emptySet(), "isUpfront")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "subscriptionType")

    @Volatile
    private var constructorRef: Constructor<WWInfo>? = null

    override fun fromJson(reader: JsonReader): WWInfo {
        var isUpfront: Boolean? = false
        var isLTC: Boolean? = false
        var subscriptionType: String? = null
        // All bits start set; bit 0 stands for isUpfront, bit 1 for isLTC and bit 2 for
        // subscriptionType.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for either flag throws instead of falling back to false.
                    isUpfront = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("isUpfront", "isUpfront", reader)
                    mask0 = mask0 and (0x1).inv()
                }
                1 -> {
                    isLTC = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("isLTC", "isLTC", reader)
                    mask0 = mask0 and (0x2).inv()
                }
                2 -> {
                    // A JSON null is accepted here and still clears bit 2, so it counts as
                    // supplied.
                    subscriptionType = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x4).inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 is -1 with bits 0 to 2 cleared, meaning every key was read and no default is
        // needed.
        if (mask0 == 0xfffffff8.toInt()) {
            return WWInfo(
                isUpfront!!, isLTC!!,
                subscriptionType)
        } else {
            val localConstructor: Constructor<WWInfo> =
                this.constructorRef ?: WWInfo::class.java.getDeclaredConstructor(
                    Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                    String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Example: for {"isLTC":true} mask0 is 0xfffffffd, so bits 0 and 2 stay set and the
            // constructor replaces the passed false and null with the declared defaults.
            return localConstructor.newInstance(
                isUpfront, isLTC, subscriptionType,
                mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: WWInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("isUpfront")
        booleanAdapter.toJson(writer, value_.isUpfront)
        writer.name("isLTC")
        booleanAdapter.toJson(writer, value_.isLTC)
        writer.name("subscriptionType")
        nullableStringAdapter.toJson(writer, value_.subscriptionType)
        writer.endObject()
    }

    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("WWInfo")
        append(')')
    }
}
