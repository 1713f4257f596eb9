/*
 * Converts Ingredient objects to and from JSON with Moshi, handing each value to a per-type
 * adapter built once in the constructor. fromJson matches keys by their position in the options
 * table and tracks in a bitmask which keys it saw. If every key was read, it calls the Ingredient
 * constructor directly; otherwise it uses the Kotlin defaults constructor, found by reflection and
 * cached in constructorRef. toJson writes all fifteen keys in a fixed order, and the JSON names
 * itemDetail and itemSequence map to the food and sequence properties.
 */
package com.belvarex.e2etrackingflow.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.belvarex.food.common.FoodSourceType
import com.belvarex.food.foods.model.Food
import java.lang.reflect.Constructor

class IngredientJsonAdapter(moshi: Moshi) : JsonAdapter<Ingredient>() {

    /**
     * The position of each name is the number selectName returns, so this list must stay in step
     * with the when branches in fromJson; for example itemDetail is 7 and goes to foodValue.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("itemId",
        "itemType",
        "itemVersionId",
        "name",
        "portionId",
        "note",
        "quantity",
        "itemDetail",
        "points",
        "isZpf",
        "pointsPrecise",
        "isActive",
        "itemSequence",
        "portionWeight",
        "portionWeightType")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "itemId")

    private val nullableFoodSourceTypeAdapter: JsonAdapter<FoodSourceType?> =
        moshi.adapter(FoodSourceType::class.java, emptySet(), "itemType")

    /**
     * floatAdapter, booleanAdapter and longAdapter serve properties that cannot hold null, so
     * fromJson turns a JSON null for them into an error instead of storing it.
     */
    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType,
        emptySet(), "quantity")

    private val nullableFoodAdapter: JsonAdapter<Food?> =
        moshi.adapter(Food::class.java, emptySet(), "food")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "points")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isZpf")

    private val nullableFloatAdapter: JsonAdapter<Float?> =
        moshi.adapter(Float::class.javaObjectType, emptySet(), "pointsPrecise")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isActive")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "sequence")

    @Volatile
    private var constructorRef: Constructor<Ingredient>? = null

    override fun toString(): String {
        // The capacity 32 is the exact length of GeneratedJsonAdapter(Ingredient): 21 + 10 + 1
        // characters.
        return buildString(32) {
            append("GeneratedJsonAdapter(").append("Ingredient").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): Ingredient {
        // Every bit starts set, and reading a key clears its bit. Bits still set at the end mark
        // parameters that should take their Kotlin default.
        var index = -1
        reader.beginObject()
        var itemIdValue: String? = null
        var itemTypeValue: FoodSourceType? = null
        var itemVersionIdValue: String? = null
        var nameValue: String? = null
        var portionIdValue: String? = null
        var noteValue: String? = null
        var foodValue: Food? = null
        var pointsValue: Int? = null
        var isZpfValue: Boolean? = null
        var pointsPreciseValue: Float? = null
        var portionWeightValue: Float? = null
        var portionWeightTypeValue: String? = null

        // These primitive placeholders are needed because the defaults constructor needs some
        // value in each slot even when the key is absent; the still-set bit tells it to ignore the
        // placeholder.
        var quantityValue: Float = 0.0f
        var isActiveValue: Boolean = false
        var sequenceValue: Long = 0L
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped along with their values, so extra fields in the
                    // payload do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    itemIdValue = nullableStringAdapter.fromJson(reader)
                    index = index and 0x1u.inv().toInt()
                }
                1 -> {
                    itemTypeValue = nullableFoodSourceTypeAdapter.fromJson(reader)
                    index = index and 0x2u.inv().toInt()
                }
                2 -> {
                    itemVersionIdValue = nullableStringAdapter.fromJson(reader)
                    index = index and 0x4u.inv().toInt()
                }
                3 -> {
                    nameValue = nullableStringAdapter.fromJson(reader)
                    index = index and 0x8u.inv().toInt()
                }
                4 -> {
                    portionIdValue = nullableStringAdapter.fromJson(reader)
                    index = index and 0x10u.inv().toInt()
                }
                5 -> {
                    noteValue = nullableStringAdapter.fromJson(reader)
                    index = index and 0x20u.inv().toInt()
                }
                6 -> {
                    // A JSON null for quantity throws, because the property is a primitive Float;
                    // the error names both the property and its JSON key.
                    val temp = floatAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("quantity", "quantity", reader)
                    quantityValue = temp

                    index = index and 0x40u.inv().toInt()
                }
                7 -> {
                    foodValue = nullableFoodAdapter.fromJson(reader)
                    index = index and 0x80u.inv().toInt()
                }
                8 -> {
                    pointsValue = nullableIntAdapter.fromJson(reader)
                    index = index and 0x100u.inv().toInt()
                }
                9 -> {
                    isZpfValue = nullableBooleanAdapter.fromJson(reader)
                    index = index and 0x200u.inv().toInt()
                }
                10 -> {
                    pointsPreciseValue = nullableFloatAdapter.fromJson(reader)
                    index = index and 0x400u.inv().toInt()
                }
                11 -> {
                    val temp = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isActive", "isActive", reader)
                    isActiveValue = temp

                    index = index and 0x800u.inv().toInt()
                }
                12 -> {
                    // Here the property name (sequence) and the JSON key (itemSequence) differ,
                    // and the error reports both.
                    val temp = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("sequence", "itemSequence", reader)
                    sequenceValue = temp

                    index = index and 0x1000u.inv().toInt()
                }
                13 -> {
                    portionWeightValue = nullableFloatAdapter.fromJson(reader)
                    // Bit 0x2000 is skipped. It belongs to the Recipe constructor parameter, which
                    // has no JSON key, so it is never cleared and stays set in every mask.
                    index = index and 0x4000u.inv().toInt()
                }
                14 -> {
                    portionWeightTypeValue = nullableStringAdapter.fromJson(reader)
                    index = index and 0x8000u.inv().toInt()
                }
            }
        }
        reader.endObject()
        // 0xffff2000 means bits 0 through 12, 14 and 15 were cleared, so all fifteen keys were
        // read, while bit 13 for the Recipe parameter is still set. Only in this case is the
        // primary constructor called directly, leaving that parameter to its default.
        return if (index == 0xffff2000.toInt()) {
            Ingredient(
                itemId = itemIdValue,
                itemType = itemTypeValue,
                itemVersionId = itemVersionIdValue,
                name = nameValue,
                portionId = portionIdValue,
                note = noteValue,
                food = foodValue,
                quantity = quantityValue,
                points = pointsValue,
                isZpf = isZpfValue,
                pointsPrecise = pointsPreciseValue,
                isActive = isActiveValue,
                sequence = sequenceValue,
                portionWeight = portionWeightValue,
                portionWeightType = portionWeightTypeValue
            )
        } else {
            // Any missing key leads here. For example, a payload without note leaves 0x20 set, so
            // index is 0xffff2020 and note takes its declared default. The types follow the
            // constructor's own parameter order, in which quantity comes before food and the
            // Recipe slot sits between sequence and portionWeight, then the Int mask and the
            // marker.
            @Suppress("UNCHECKED_CAST") val localConstructor: Constructor<Ingredient> =
                this.constructorRef ?: Ingredient::class.java.getDeclaredConstructor(
                    String::class.java,
                    FoodSourceType::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Float::class.javaPrimitiveType,
                    Food::class.java,
                    Int::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    Float::class.javaObjectType,
                    Boolean::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType,
                    Recipe::class.java,
                    Float::class.javaObjectType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Arguments must line up with the types above. The Recipe slot gets null with its bit
            // set, so its default is used; index is the mask, and the final null fills the marker
            // slot.
            localConstructor.newInstance(
                itemIdValue,
                itemTypeValue,
                itemVersionIdValue,
                nameValue,
                portionIdValue,
                noteValue,
                quantityValue,
                foodValue,
                pointsValue,
                isZpfValue,
                pointsPreciseValue,
                isActiveValue,
                sequenceValue,
                null,
                portionWeightValue,
                portionWeightTypeValue,
                index,
                null
            )
        }
    }

    @Suppress("UNNECESSARY_NOT_NULL_ASSERTION")
    override fun toJson(writer: JsonWriter, value_: Ingredient?) {
        writer.run {
            // Null is rejected here, so callers that need to write null must wrap this adapter
            // with nullSafe().
            if (value_ == null) {
                throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
            }
            // Keys use the same names fromJson reads. Whether a null value appears as a JSON null
            // pair depends on the writer's serializeNulls setting.
            beginObject()
            name("itemId")
            nullableStringAdapter.toJson(this, value_.itemId)
            name("itemType")
            nullableFoodSourceTypeAdapter.toJson(this, value_.itemType)
            name("itemVersionId")
            nullableStringAdapter.toJson(this, value_.itemVersionId)
            name("name")
            nullableStringAdapter.toJson(this, value_.name)
            name("portionId")
            nullableStringAdapter.toJson(this, value_.portionId)
            name("note")
            nullableStringAdapter.toJson(this, value_.note)
            name("quantity")
            floatAdapter.toJson(this, value_.quantity)
            name("itemDetail")
            nullableFoodAdapter.toJson(this, value_.food)
            name("points")
            nullableIntAdapter.toJson(this, value_.points)
            name("isZpf")
            nullableBooleanAdapter.toJson(this, value_.isZpf)
            name("pointsPrecise")
            nullableFloatAdapter.toJson(this, value_.pointsPrecise)
            name("isActive")
            booleanAdapter.toJson(this, value_.isActive)
            name("itemSequence")
            longAdapter.toJson(this, value_.sequence)
            name("portionWeight")
            nullableFloatAdapter.toJson(this, value_.portionWeight)
            name("portionWeightType")
            nullableStringAdapter.toJson(this, value_.portionWeightType)
            endObject()
        }
    }
}
