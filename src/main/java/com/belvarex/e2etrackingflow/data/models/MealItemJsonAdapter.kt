/*
 * Converts MealItem objects to and from JSON objects for Moshi. On reading, each key is matched
 * against a fixed name list and routed to a delegate adapter for its type, and a bitmask records
 * which constructor parameters appeared. If all fourteen appeared, the plain constructor is
 * called. Otherwise the synthetic defaults constructor is found by reflection, cached, and called
 * with that mask. The food and recipe values are not constructor parameters, so they are assigned
 * after construction and only when their keys were present. On writing, all sixteen keys are
 * emitted in a fixed order.
 */
package com.belvarex.e2etrackingflow.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.belvarex.food.common.FoodSourceType
import com.belvarex.food.common.model.TrackableItem
import com.belvarex.food.foods.model.Food
import java.lang.reflect.Constructor

internal class MealItemJsonAdapter(moshi: Moshi) : JsonAdapter<MealItem>() {
    /**
     * The order of this list defines the indices that selectName returns in fromJson, and index i
     * of a constructor parameter clears bit i of the mask, so reordering these names would shift
     * both. The key "itemSequence" feeds the property sequence.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "itemId",
        "isActive",
        "meal",
        "itemVersionId",
        "itemType",
        "portionId",
        "quantity",
        "itemSequence",
        "points",
        "pointsPrecise",
        "vegetableServings",
        "itemDetail",
        "note",
        "entryId",
        "food",
        "recipe")

    /**
     * A single String adapter is shared by itemId, itemVersionId, portionId, note and entryId; the
     * name argument only labels the first field that uses it.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, kotlin.collections.setOf(), "itemId")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, kotlin.collections.setOf(), "isActive")

    private val nullableMealAdapter: JsonAdapter<Meal?> = moshi.adapter(Meal::class.java, kotlin.collections.setOf(), "meal")

    private val nullableFoodSourceTypeAdapter: JsonAdapter<FoodSourceType?> = moshi.adapter(FoodSourceType::class.java, kotlin.collections.setOf(), "itemType")

    /**
     * The quantity and sequence adapters are non-null; fromJson turns a null result into an
     * unexpectedNull error instead of storing it.
     */
    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType, kotlin.collections.setOf(), "quantity")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, kotlin.collections.setOf(), "sequence")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, kotlin.collections.setOf(), "points")

    private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType, kotlin.collections.setOf(), "pointsPrecise")

    private val nullableTrackableItemAdapter: JsonAdapter<TrackableItem?> = moshi.adapter(TrackableItem::class.java, kotlin.collections.setOf(), "itemDetail")

    private val nullableFoodAdapter: JsonAdapter<Food?> = moshi.adapter(Food::class.java, kotlin.collections.setOf(), "food")

    private val nullableRecipeAdapter: JsonAdapter<com.belvarex.food.recipes.model.Recipe?> = moshi.adapter(com.belvarex.food.recipes.model.Recipe::class.java,
        kotlin.collections.setOf(), "recipe")

    @Volatile
    private var constructorRef: Constructor<MealItem>? = null

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("MealItem").append(')')
    }

    override fun fromJson(reader: JsonReader): MealItem {
        // The mask starts with all bits set, and reading parameter i clears bit i. For example, a
        // JSON object holding only quantity (index 6) leaves the mask at -1 and ~0x40 =
        // 0xffffffbf.
        var _mask = -1
        var itemId: String? = null
        var isActive: Boolean? = null
        var meal: Meal? = null
        var itemVersionId: String? = null
        var itemType: FoodSourceType? = null
        var portionId: String? = null
        // These zeros are placeholders: if the key is absent, its mask bit stays set and the
        // defaults constructor applies MealItem's own default instead.
        var quantity: Float = 0f
        var sequence: Long = 0L
        var points: Int? = null
        var pointsPrecise: Float? = null
        var vegetableServings: Float? = null
        var itemDetail: TrackableItem? = null
        var note: String? = null
        var entryId: String? = null
        var food: Food? = null
        // These flags separate an absent key from an explicit JSON null, since null is a legal
        // value for food and recipe.
        var foodSet = false
        var recipe: com.belvarex.food.recipes.model.Recipe? = null
        var recipeSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields in the
                    // input are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    itemId = nullableStringAdapter.fromJson(reader)
                    _mask = _mask and 0xfffffffe.toInt()
                }
                1 -> {
                    isActive = nullableBooleanAdapter.fromJson(reader)
                    _mask = _mask and 0xfffffffd.toInt()
                }
                2 -> {
                    meal = nullableMealAdapter.fromJson(reader)
                    _mask = _mask and 0xfffffffb.toInt()
                }
                3 -> {
                    itemVersionId = nullableStringAdapter.fromJson(reader)
                    _mask = _mask and 0xfffffff7.toInt()
                }
                4 -> {
                    itemType = nullableFoodSourceTypeAdapter.fromJson(reader)
                    _mask = _mask and 0xffffffef.toInt()
                }
                5 -> {
                    portionId = nullableStringAdapter.fromJson(reader)
                    _mask = _mask and 0xffffffdf.toInt()
                }
                6 -> {
                    // An explicit JSON null for quantity fails here, with the error naming both
                    // the property and the JSON key.
                    quantity = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("quantity",
                            "quantity", reader)
                    _mask = _mask and 0xffffffbf.toInt()
                }
                7 -> {
                    // The error reports the property name sequence alongside the JSON key
                    // itemSequence, because the two differ.
                    sequence = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sequence",
                            "itemSequence", reader)
                    _mask = _mask and 0xffffff7f.toInt()
                }
                8 -> {
                    points = nullableIntAdapter.fromJson(reader)
                    _mask = _mask and 0xfffffeff.toInt()
                }
                9 -> {
                    pointsPrecise = nullableFloatAdapter.fromJson(reader)
                    _mask = _mask and 0xfffffdff.toInt()
                }
                10 -> {
                    vegetableServings = nullableFloatAdapter.fromJson(reader)
                    _mask = _mask and 0xfffffbff.toInt()
                }
                11 -> {
                    itemDetail = nullableTrackableItemAdapter.fromJson(reader)
                    _mask = _mask and 0xfffff7ff.toInt()
                }
                12 -> {
                    note = nullableStringAdapter.fromJson(reader)
                    _mask = _mask and 0xffffefff.toInt()
                }
                13 -> {
                    entryId = nullableStringAdapter.fromJson(reader)
                    _mask = _mask and 0xffffdfff.toInt()
                }
                14 -> {
                    food = nullableFoodAdapter.fromJson(reader)
                    // No mask bit is cleared, because food is not a constructor parameter; only
                    // the flag records its presence.
                    foodSet = true
                }
                15 -> {
                    recipe = nullableRecipeAdapter.fromJson(reader)
                    recipeSet = true
                }
            }
        }
        reader.endObject()
        // 0xffffc000 is all ones with the low 14 bits cleared, meaning every constructor key was
        // seen. If note is missing, bit 12 stays set, the mask is 0xffffd000, and control falls
        // through to the reflective path.
        if (_mask == 0xffffc000.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return MealItem(
                    itemId = itemId,
                    isActive = isActive,
                    meal = meal,
                    itemVersionId = itemVersionId,
                    itemType = itemType,
                    portionId = portionId,
                    quantity = quantity,
                    sequence = sequence,
                    points = points,
                    pointsPrecise = pointsPrecise,
                    vegetableServings = vegetableServings,
                    itemDetail = itemDetail,
                    note = note,
                    entryId = entryId
            ).also {
                // Assigning after construction only when the key was read leaves MealItem's own
                // initial values in place for absent keys.
                if (foodSet) it.food = food
                if (recipeSet) it.recipe = recipe
            }
        }
        // Some parameters were absent: go through the synthetic defaults constructor
        @Suppress("UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
        val localConstructor: Constructor<MealItem> = this.constructorRef ?:
            MealItem::class.java.getDeclaredConstructor(
            String::class.java,
            Boolean::class.javaObjectType,
            Meal::class.java,
            String::class.java,
            FoodSourceType::class.java,
            String::class.java,
            Float::class.javaPrimitiveType,
            Long::class.javaPrimitiveType,
            Int::class.javaObjectType,
            Float::class.javaObjectType,
            Float::class.javaObjectType,
            TrackableItem::class.java,
            String::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
        // The parameter types listed above must match the declared constructor order, followed by
        // an Int mask and the marker type. Kotlin's synthetic constructor substitutes the default
        // for each parameter whose mask bit is still set, so placeholder values such as the zero
        // quantity are ignored. The trailing null fills the marker parameter.
        return localConstructor.newInstance(
            itemId,
            isActive,
            meal,
            itemVersionId,
            itemType,
            portionId,
            quantity,
            sequence,
            points,
            pointsPrecise,
            vegetableServings,
            itemDetail,
            note,
            entryId,
            _mask,
            null
        ).also {
            // This repeats the post-construction assignment from the direct path, so both paths
            // treat food and recipe the same way.
            if (foodSet) it.food = food
            if (recipeSet) it.recipe = recipe
        }
    }

    override fun toJson(writer: JsonWriter, value_: MealItem?) {
        // Only non-null MealItem values are accepted here; nullable callers must wrap this adapter
        // with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is named even when its value is null; whether a null appears in the output
        // depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("itemId")
        nullableStringAdapter.toJson(writer, value_.itemId)
        writer.name("isActive")
        nullableBooleanAdapter.toJson(writer, value_.isActive)
        writer.name("meal")
        nullableMealAdapter.toJson(writer, value_.meal)
        writer.name("itemVersionId")
        nullableStringAdapter.toJson(writer, value_.itemVersionId)
        writer.name("itemType")
        nullableFoodSourceTypeAdapter.toJson(writer, value_.itemType)
        writer.name("portionId")
        nullableStringAdapter.toJson(writer, value_.portionId)
        writer.name("quantity")
        floatAdapter.toJson(writer, value_.quantity)
        // The property sequence is written under the key itemSequence, matching the name fromJson
        // reads.
        writer.name("itemSequence")
        longAdapter.toJson(writer, value_.sequence)
        writer.name("points")
        nullableIntAdapter.toJson(writer, value_.points)
        writer.name("pointsPrecise")
        nullableFloatAdapter.toJson(writer, value_.pointsPrecise)
        writer.name("vegetableServings")
        nullableFloatAdapter.toJson(writer, value_.vegetableServings)
        writer.name("itemDetail")
        nullableTrackableItemAdapter.toJson(writer, value_.itemDetail)
        writer.name("note")
        nullableStringAdapter.toJson(writer, value_.note)
        writer.name("entryId")
        nullableStringAdapter.toJson(writer, value_.entryId)
        // Writing food and recipe lets a round trip restore them through the assign-if-present
        // step in fromJson.
        writer.name("food")
        nullableFoodAdapter.toJson(writer, value_.food)
        writer.name("recipe")
        nullableRecipeAdapter.toJson(writer, value_.recipe)
        writer.endObject()
    }
}
