/*
 * Reads and writes PointsResult as JSON through Moshi, with one field adapter per property type.
 * fromJson walks the object's keys into locals and records in a bit mask which defaulted
 * properties were present. It then calls the plain constructor when both were present, or
 * otherwise the Kotlin default-arguments constructor, which is looked up by reflection and cached.
 * toJson writes the four keys in a fixed order.
 */
package com.belvarex.food.points.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PointsResultJsonAdapter(moshi: Moshi) : JsonAdapter<PointsResult>() {

    private val options = JsonReader.Options.of("points", "pointsPrecise", "vegetableServings", "glpServingsInfo")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "points")

    private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType, emptySet(),
        "vegetableServings")

    private val nullableGlpServingsInfoAdapter: JsonAdapter<GlpServingsInfo?> = moshi.adapter(GlpServingsInfo::class.java, emptySet(),
        "glpServingsInfo")

    /**
     * Looked up the first time an object lacks a defaulted property; threads racing here each
     * store the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<PointsResult>? = null

    override fun fromJson(reader: JsonReader): PointsResult {
        var points: String? = null
        var pointsPrecise: String? = null
        var vegetableServings: Float? = 0.0f
        var glpServingsInfo: GlpServingsInfo? = null
        // All bits start set; bit 2 is cleared when vegetableServings is read and bit 3 when
        // glpServingsInfo is read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    // A JSON null throws here, while an absent key throws missingProperty only
                    // after the whole object has been read.
                    points = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("points",
                        "points", reader)
                }

                1 -> {
                    pointsPrecise = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pointsPrecise",
                        "pointsPrecise", reader)
                }

                2 -> {
                    // An explicit JSON null stays null rather than becoming the 0.0f default,
                    // because the bit is still cleared.
                    vegetableServings = this.nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }

                3 -> {
                    glpServingsInfo = this.nullableGlpServingsInfoAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff3 has bits 2 and 3 cleared. For
        // {"points":"3","pointsPrecise":"3.2","vegetableServings":1.5} the mask ends as
        // 0xfffffffb, so the else branch runs and glpServingsInfo takes its default.
        if (mask0 == 0xfffffff3.toInt()) {
            @Suppress("UNCHECKED_CAST")
            return PointsResult(
                points = points ?: throw Util.missingProperty("points", "points", reader),
                pointsPrecise = pointsPrecise
                    ?: throw Util.missingProperty("pointsPrecise", "pointsPrecise", reader),
                vegetableServings = vegetableServings,
                glpServingsInfo = glpServingsInfo
            )
        } else {
            // The synthetic constructor takes the mask and a marker; each set bit makes its
            // parameter use the declared default instead of the passed value.
            val localConstructor = this.constructorRef ?:
            PointsResult::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, Float::class.javaObjectType,
                GlpServingsInfo::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = localConstructor
            return localConstructor.newInstance(points ?: throw Util.missingProperty("points", "points", reader),
                pointsPrecise ?: throw Util.missingProperty("pointsPrecise", "pointsPrecise", reader),
                vegetableServings, glpServingsInfo, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: PointsResult?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("points")
        this.stringAdapter.toJson(writer, value_.points)
        writer.name("pointsPrecise")
        this.stringAdapter.toJson(writer, value_.pointsPrecise)
        writer.name("vegetableServings")
        this.nullableFloatAdapter.toJson(writer, value_.vegetableServings)
        writer.name("glpServingsInfo")
        this.nullableGlpServingsInfoAdapter.toJson(writer, value_.glpServingsInfo)
        writer.endObject()
    }

    override fun toString(): String {
        // 34 is the exact length of the text: 21 for the prefix, 12 for the class name and 1 for
        // the parenthesis.
        return buildString(34) {
            append("GeneratedJsonAdapter(").append("PointsResult").append(')')
        }
    }
}
