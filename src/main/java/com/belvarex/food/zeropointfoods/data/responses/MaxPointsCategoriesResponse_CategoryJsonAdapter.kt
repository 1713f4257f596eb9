/*
 * Converts MaxPointsCategoriesResponse.Category to and from a JSON object with the keys "filter",
 * "name" and "subCategories". fromJson reads the known keys in any order, using one shared
 * nullable String adapter for both text fields and a List<SubCategory> adapter for the nested
 * list. It tracks which of the three parameters appeared in a bit mask, and that mask chooses
 * between the plain constructor and a cached reflective one that fills in defaults. toJson writes
 * the three keys in a fixed order.
 */
package com.belvarex.food.zeropointfoods.data.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MaxPointsCategoriesResponse_CategoryJsonAdapter(
        moshi: Moshi
) : JsonAdapter<MaxPointsCategoriesResponse.Category>() {
    /**
     * Positions 0, 1 and 2 here are the indexes matched in fromJson's when branches, so reordering
     * the names would change which field each value lands in.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("filter", "name",
            "subCategories")

    /**
     * Shared by both "filter" and "name", even though it is requested under the "filter" name.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "filter")

    private val nullableListOfSubCategoryAdapter: JsonAdapter<List<MaxPointsCategoriesResponse.SubCategory>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
                    MaxPointsCategoriesResponse.SubCategory::class.java), emptySet(), "subCategories")

    @Volatile
    private var constructorRef: Constructor<MaxPointsCategoriesResponse.Category>? = null

    override fun toString(): String = buildString(58) {
        append("GeneratedJsonAdapter(").append("MaxPointsCategoriesResponse.Category").append(')')
    }

    override fun fromJson(reader: JsonReader): MaxPointsCategoriesResponse.Category {
        var filter: String? = null
        var name: String? = null
        var subCategories: List<MaxPointsCategoriesResponse.SubCategory>? = null
        // Bits 0, 1 and 2 stand for filter, name and subCategories; starting at -1 treats all
        // three as missing until their keys are read.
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
                    // 0xfffffffd clears bit 1 only, marking name as read.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    subCategories = nullableListOfSubCategoryAdapter.fromJson(reader)
                    // 0xfffffffb clears bit 2 only, marking subCategories as read.
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 is -1 with bits 0 to 2 cleared, reached only when all three keys appeared; an
        // object holding just "name" leaves the mask at 0xfffffffd (-3), so the reflective path
        // runs.
        if (mask0 == 0xfffffff8.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return MaxPointsCategoriesResponse.Category(
                    filter,
                    name,
                    subCategories
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            var localConstructor = this.constructorRef
            if (localConstructor == null) {
                // The parameter types must match the defaults constructor exactly: the three
                // fields in declaration order, then the Int mask and the marker type.
                localConstructor = MaxPointsCategoriesResponse.Category::class.java.getDeclaredConstructor(
                        String::class.java, String::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localConstructor
            }
            // Every default here is null, so a missing key and an explicit JSON null give the same
            // field value.
            return localConstructor.newInstance(
                    filter,
                    name,
                    subCategories,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: MaxPointsCategoriesResponse.Category?) {
        // A null value throws instead of writing JSON null; wrap the adapter with nullSafe() to
        // allow it.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        // Each key is written before its value, and null fields are still passed on to the inner
        // adapters.
        writer.name("filter")
        this.nullableStringAdapter.toJson(writer, value.filter)
        writer.name("name")
        this.nullableStringAdapter.toJson(writer, value.name)
        writer.name("subCategories")
        this.nullableListOfSubCategoryAdapter.toJson(writer, value.subCategories)
        writer.endObject()
    }
}
