/*
 * Converts PointsInfo to and from JSON with Moshi, passing each property to an adapter for its
 * type. fromJson records in a bit mask which of the four keys appeared. If all four appeared it
 * calls the constructor directly; otherwise it uses a reflected constructor, cached in
 * constructorRef, that lets Kotlin fill defaults for the missing ones. toJson writes the four keys
 * in a fixed order.
 */
package com.belvarex.food.common.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.belvarex.search.model.SubItem

import java.lang.reflect.Constructor

public class PointsInfoJsonAdapter(moshi: Moshi) : JsonAdapter<PointsInfo>() {
    /**
     * The positions in this list are the indexes selectName returns below, so "_id" is 0 and
     * "zpfComp" is 3; the JSON key "_id" feeds the id property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("_id", "subItems",
            "vegetableServings", "zpfComp")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "id")

    private val nullableSubItemAdapter: JsonAdapter<SubItem?> = moshi.adapter(SubItem::class.java,
            emptySet(), "subItems")

    private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
            emptySet(), "vegetableServings")

    private val nullableMapOfStringFloatAdapter: JsonAdapter<Map<String, Float>?> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
            Float::class.javaObjectType), emptySet(), "zpfComp")

    @Volatile
    private var constructorRef: Constructor<PointsInfo>? = null

    public override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("PointsInfo").append(')')
    }

    override fun fromJson(reader: JsonReader): PointsInfo {
        reader.beginObject()
        var id: String? = null
        var subItems: SubItem? = null
        var vegetableServings: Float? = null
        var zpfComp: Map<String, Float>? = null
        // All bits start set, and each key found clears its own bit (1, 2, 4, 8). A key that
        // appears twice keeps the last value read.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName returns -1 for names not in options; the name and its value are
                    // skipped, so extra JSON fields are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1.inv())
                }
                1 -> {
                    subItems = nullableSubItemAdapter.fromJson(reader)
                    mask0 = mask0 and (2.inv())
                }
                2 -> {
                    vegetableServings = nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and (4.inv())
                }
                3 -> {
                    zpfComp = nullableMapOfStringFloatAdapter.fromJson(reader)
                    mask0 = mask0 and (8.inv())
                }
            }
        }
        reader.endObject()
        // -16 is -1 with its low four bits cleared, so all four keys were present. If only "_id"
        // and "zpfComp" came, mask0 is -1 & ~1 & ~8 = -10, and bits 2 and 4, still set, make the
        // synthetic constructor use the defaults for subItems and vegetableServings.
        if (mask0 == -16) {
            return PointsInfo(
                id = id,
                subItems = subItems,
                vegetableServings = vegetableServings,
                zpfComp = zpfComp
            )
        } else {
            // Two threads racing here will both do the lookup, and either result works.
            val localConstructor: Constructor<PointsInfo> = this.constructorRef ?:
                    PointsInfo::class.java.getDeclaredConstructor(String::class.java, SubItem::class.java,
                    Float::class.javaObjectType, Map::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The trailing null fills the marker parameter, which only tells this constructor
            // apart from the public one.
            return localConstructor.newInstance(
                id,
                subItems,
                vegetableServings,
                zpfComp,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: PointsInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("_id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("subItems")
        nullableSubItemAdapter.toJson(writer, value_.subItems)
        writer.name("vegetableServings")
        nullableFloatAdapter.toJson(writer, value_.vegetableServings)
        writer.name("zpfComp")
        nullableMapOfStringFloatAdapter.toJson(writer, value_.zpfComp)
        writer.endObject()
    }
}
