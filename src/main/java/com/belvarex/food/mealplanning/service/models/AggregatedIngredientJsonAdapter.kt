/*
 * Reads and writes AggregatedIngredient JSON with Moshi, using the same key names as the data
 * class. fromJson matches each key against a fixed option list and stores the value in a local. It
 * also tracks which keys were seen in a bit mask. toJson writes the ten keys back in a fixed
 * order. When every key was present, the primary constructor is called directly; otherwise a
 * cached reflective constructor applies the class's defaults for the missing ones.
 */
package com.belvarex.food.mealplanning.service.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.belvarex.food.common.FoodSourceType
import java.lang.reflect.Constructor

class AggregatedIngredientJsonAdapter(moshi: Moshi) : JsonAdapter<AggregatedIngredient>() {
    /**
     * The index order here is the contract for the when branches in fromJson and for the mask
     * bits: index n clears bit n.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "itemId",
            "itemType", "portionId", "portionName", "portionSize", "points", "pointsPrecise",
            "_servingDesc", "vegetableServings")

    /**
     * One string adapter serves all five string properties, and the float adapter likewise serves
     * portionSize, pointsPrecise and vegetableServings.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")

    private val nullableFoodSourceTypeAdapter: JsonAdapter<FoodSourceType?> = moshi.adapter(FoodSourceType::class.java, emptySet(), "itemType")

    private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType, emptySet(), "portionSize")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "points")

    /**
     * Caches the defaulting constructor after the first lookup. Two threads racing here may both
     * look it up, and each stores the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<AggregatedIngredient>? = null

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("AggregatedIngredient").append(')') }

    override fun fromJson(reader: JsonReader): AggregatedIngredient {
        var name: String? = null
        var itemId: String? = null
        var itemType: FoodSourceType? = null
        var portionId: String? = null
        var portionName: String? = null
        var portionSize: Float? = null
        var points: Int? = null
        var pointsPrecise: Float? = null
        var servingDesc: String? = null
        var vegetableServings: Float? = null
        // Each property read clears its bit; bits still set mark properties that take their default value
        var mask = 0xffffffff.toInt()
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for a key that is not listed.
            when (reader.selectName(this.options)) {
                0 -> {
                    name = this.nullableStringAdapter.fromJson(reader)
                    // A repeated key overwrites the earlier value and clears the same bit again,
                    // so the last occurrence wins.
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    itemId = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    itemType = this.nullableFoodSourceTypeAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    portionId = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    portionName = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    portionSize = this.nullableFloatAdapter.fromJson(reader)
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    points = this.nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xffffffbf.toInt()
                }
                7 -> {
                    pointsPrecise = this.nullableFloatAdapter.fromJson(reader)
                    mask = mask and 0xffffff7f.toInt()
                }
                8 -> {
                    servingDesc = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffeff.toInt()
                }
                9 -> {
                    vegetableServings = this.nullableFloatAdapter.fromJson(reader)
                    mask = mask and 0xfffffdff.toInt()
                }
                -1 -> {
                    // Unknown keys and their values are dropped without error.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffc00 means the low ten bits are all clear, that is, all ten keys appeared, even if
        // some of them held JSON null.
        return if (mask == 0xfffffc00.toInt()) {
            AggregatedIngredient(
                name = name,
                itemId = itemId,
                itemType = itemType,
                portionId = portionId,
                portionName = portionName,
                portionSize = portionSize,
                points = points,
                pointsPrecise = pointsPrecise,
                servingDesc = servingDesc,
                vegetableServings = vegetableServings
            )
        } else {
            // Example: JSON with only name and points clears bits 0 and 6. Bits 1 to 5 and 7 to 9
            // stay set, so the constructor fills those properties with their declared defaults,
            // which are all null.
            var localConstructor: Constructor<AggregatedIngredient>? = this.constructorRef
            if (localConstructor == null) {
                // Looks up the synthetic constructor Kotlin emits for default arguments: the ten
                // properties, then an Int mask and a marker, in that order.
                localConstructor = AggregatedIngredient::class.java.getDeclaredConstructor(String::class.java, String::class.java, FoodSourceType::class.java, String::class.java, String::class.java, Float::class.javaObjectType, Int::class.javaObjectType, Float::class.javaObjectType, String::class.java, Float::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localConstructor
            }
            // The trailing null fills the marker parameter.
            localConstructor.newInstance(name, itemId, itemType, portionId, portionName, portionSize, points, pointsPrecise, servingDesc, vegetableServings, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: AggregatedIngredient?) {
        // A null value throws instead of writing JSON null; wrapping the adapter with nullSafe()
        // is what handles nulls.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // servingDesc is written under "_servingDesc", the same key fromJson reads it from.
        writer.beginObject()
        writer.name("name")
        this.nullableStringAdapter.toJson(writer, value.name)
        writer.name("itemId")
        this.nullableStringAdapter.toJson(writer, value.itemId)
        writer.name("itemType")
        this.nullableFoodSourceTypeAdapter.toJson(writer, value.itemType)
        writer.name("portionId")
        this.nullableStringAdapter.toJson(writer, value.portionId)
        writer.name("portionName")
        this.nullableStringAdapter.toJson(writer, value.portionName)
        writer.name("portionSize")
        this.nullableFloatAdapter.toJson(writer, value.portionSize)
        writer.name("points")
        this.nullableIntAdapter.toJson(writer, value.points)
        writer.name("pointsPrecise")
        this.nullableFloatAdapter.toJson(writer, value.pointsPrecise)
        writer.name("_servingDesc")
        this.nullableStringAdapter.toJson(writer, value.servingDesc)
        writer.name("vegetableServings")
        this.nullableFloatAdapter.toJson(writer, value.vegetableServings)
        writer.endObject()
    }
}
