/*
 * Converts MaxPointsCategoriesResponse.SubCategory to and from a JSON object with "filter" and
 * "name" keys. fromJson reads both keys through a single nullable String adapter and clears one
 * mask bit for each key it finds. If both keys were seen, it calls the constructor directly;
 * otherwise it calls the defaults constructor, which it looks up by reflection and caches in
 * constructorRef. toJson writes filter and then name.
 */
package com.belvarex.food.zeropointfoods.data.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MaxPointsCategoriesResponse_SubCategoryJsonAdapter(
        moshi: Moshi
) : JsonAdapter<MaxPointsCategoriesResponse.SubCategory>() {
    /**
     * Index 0 maps to filter and index 1 to name in fromJson's when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("filter", "name")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "filter")

    @Volatile
    private var constructorRef: Constructor<MaxPointsCategoriesResponse.SubCategory>? = null

    override fun toString(): String = buildString(61) {
        append("GeneratedJsonAdapter(").append("MaxPointsCategoriesResponse.SubCategory")
                .append(')') }

    override fun fromJson(reader: JsonReader): MaxPointsCategoriesResponse.SubCategory {
        var filter: String? = null
        var name: String? = null
        // Bit 0 is filter and bit 1 is name; a set bit means that key has not been read yet.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    filter = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue discards the whole value, including nested objects or arrays, so
                    // extra keys do not stop the read.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc is -1 with bits 0 and 1 cleared; a body of only {"filter":"x"} leaves
        // 0xfffffffe (-2), so the reflective path runs and name takes its null default.
        if (mask0 == 0xfffffffc.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return MaxPointsCategoriesResponse.SubCategory(
                    filter,
                    name
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            var localConstructor = this.constructorRef
            if (localConstructor == null) {
                // The looked-up signature is two Strings, the Int mask and the marker type, and it
                // must match the defaults constructor.
                localConstructor = MaxPointsCategoriesResponse.SubCategory::class.java.getDeclaredConstructor(
                        String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localConstructor
            }
            // The mask tells the constructor which arguments to replace with defaults; null fills
            // the marker parameter.
            return localConstructor.newInstance(
                    filter,
                    name,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: MaxPointsCategoriesResponse.SubCategory?) {
        // A null value throws instead of writing JSON null, so nullable output needs nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        writer.name("filter")
        this.nullableStringAdapter.toJson(writer, value.filter)
        writer.name("name")
        this.nullableStringAdapter.toJson(writer, value.name)
        writer.endObject()
    }
}
