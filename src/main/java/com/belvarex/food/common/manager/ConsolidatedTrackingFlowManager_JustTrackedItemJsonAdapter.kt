/*
 * Converts JustTrackedItem to and from JSON with Moshi, delegating each field to an adapter for
 * its type. fromJson accepts fields in any order, skips unknown ones, rejects a null or missing
 * name or points, and marks in a bit mask which optional fields appeared. The mask decides whether
 * the plain constructor is enough or the Kotlin defaults constructor must be called by reflection
 * so absent fields get their declared defaults. toJson calls every field's adapter in a fixed
 * order.
 */
package com.belvarex.food.common.manager

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.belvarex.food.common.FoodSourceType
import java.lang.reflect.Constructor

class ConsolidatedTrackingFlowManager_JustTrackedItemJsonAdapter(moshi: Moshi) : JsonAdapter<ConsolidatedTrackingFlowManager.JustTrackedItem>() {
    /**
     * Position in this list is what selectName returns, so the indices 0 to 4 in fromJson must
     * match this order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("name", "points", "servings", "sourceType", "vegetableServings")

    /**
     * Shared by name and points; it yields null for a JSON null, which fromJson then rejects.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "servings")

    private val nullableFoodSourceTypeAdapter: JsonAdapter<FoodSourceType?> =
        moshi.adapter(FoodSourceType::class.java, emptySet(),
            "sourceType")

    private val nullableFloatAdapter: JsonAdapter<Float?> =
        moshi.adapter(Float::class.javaObjectType, emptySet(), "vegetableServings")

    /**
     * The 69 only sizes the builder up front; the text itself is fixed.
     */
    override fun toString(): String = buildString(69) {
append("GeneratedJsonAdapter(").append("ConsolidatedTrackingFlowManager.JustTrackedItem").append(')') }

    /**
     * Reflective constructor cached after first use; two threads racing here each look it up once,
     * and either result works.
     */
    @Volatile
    private var constructorRef: Constructor<ConsolidatedTrackingFlowManager.JustTrackedItem>? =
        null

    override fun fromJson(reader: JsonReader): ConsolidatedTrackingFlowManager.JustTrackedItem {
        var name: String? = null
        var points: String? = null
        var servings: String? = null
        var sourceType: FoodSourceType? = null
        var vegetableServings: Float? = null
        // Starts with every bit set; bits 2, 3 and 4 match the positions of servings, sourceType
        // and vegetableServings, and a cleared bit means the field was present so its default must
        // not be used.
        var mask: Int = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    name = stringAdapter.fromJson(reader)
                    // A present name with a JSON null value fails here, while an absent name fails
                    // later with a missing-property error.
                    if (name == null) {
                        throw Util.unexpectedNull(
                            "name",
                            "name",
                            reader
                        )
                    }
                }

                1 -> {
                    points = stringAdapter.fromJson(reader)
                    if (points == null) {
                        throw Util.unexpectedNull(
                            "points",
                            "points",
                            reader
                        )
                    }
                }

                2 -> {
                    servings = nullableStringAdapter.fromJson(reader)
                    // Cleared even when the JSON value is null, since an explicit null still
                    // overrides the default.
                    mask = mask and 4.inv()
                }

                3 -> {
                    sourceType = nullableFoodSourceTypeAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }

                4 -> {
                    vegetableServings = nullableFloatAdapter.fromJson(reader)
                    mask = mask and 16.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skips the whole value, including nested objects or arrays, so parsing
                    // resumes at the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffffe3 is all bits set except 4, 8 and 16, meaning all three optional fields
        // appeared; if only servings and sourceType appeared the mask is 0xffffffef and the else
        // branch runs.
        if (mask == 0xffffffe3.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            return ConsolidatedTrackingFlowManager.JustTrackedItem(
                name = name ?: throw Util.missingProperty("name",
                    "name",
                    reader),
                points = points ?: throw Util.missingProperty("points",
                    "points",
                    reader),
                servings = servings,
                sourceType = sourceType,
                vegetableServings = vegetableServings
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<ConsolidatedTrackingFlowManager.JustTrackedItem> = this.constructorRef ?:
            ConsolidatedTrackingFlowManager
                .JustTrackedItem::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java,
                    String::class.java,
                    FoodSourceType::class.java, Float::class.javaObjectType,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
            // The synthetic constructor takes the mask and a marker after the five fields, and
            // fills each field whose bit is still set with its declared default.
            return localConstructor.newInstance(
                name ?: throw Util.missingProperty("name", "name",
                    reader),
                points ?: throw Util.missingProperty("points", "points",
                    reader),
                servings,
                sourceType,
                vegetableServings,
                mask,
                /*DefaultConstructorMarker*/null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ConsolidatedTrackingFlowManager.JustTrackedItem?) {
        // Null values are not written here; wrapping with nullSafe handles them before this
        // adapter is reached.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("points")
        stringAdapter.toJson(writer, value_.points)
        writer.name("servings")
        nullableStringAdapter.toJson(writer, value_.servings)
        writer.name("sourceType")
        nullableFoodSourceTypeAdapter.toJson(writer, value_.sourceType)
        writer.name("vegetableServings")
        nullableFloatAdapter.toJson(writer, value_.vegetableServings)
        writer.endObject()
    }
}
