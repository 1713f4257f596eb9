/*
 * Converts MealItem to and from JSON objects with Moshi, and hands each field to an adapter taken
 * from the Moshi instance when the adapter is built. fromJson matches each key against a fixed
 * list of names by index. It records which of the first fourteen fields appeared by clearing bits
 * in a mask. It then calls either the plain constructor or a cached reflective constructor that
 * fills in defaults. food and recipe are set as properties after construction, and only when their
 * keys appear. toJson writes all sixteen keys in the same order that the options list uses.
 */
package com.belvarex.food.meals.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.belvarex.food.common.FoodSourceType
import com.belvarex.food.common.model.TrackableItem
import com.belvarex.food.foods.model.Food
import com.belvarex.food.recipes.model.Recipe
import java.lang.reflect.Constructor

@Suppress("UNUSED_ANONYMOUS_PARAMETER")
class MealItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MealItem>() {
    /**
     * selectName returns the position of the matched key in this list, and the when branches in
     * fromJson depend on those positions, so reordering or inserting names would send values to
     * the wrong fields; index 7, "itemSequence", feeds the sequence property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("itemId", "isActive", "meal",
            "itemVersionId", "itemType", "portionId", "quantity", "itemSequence", "points",
            "pointsPrecise", "vegetableServings", "itemDetail", "note", "entryId", "food", "recipe")

    /**
     * One adapter serves all five String fields: itemId, itemVersionId, portionId, note and
     * entryId.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "itemId")

    /**
     * javaObjectType asks for the boxed type, so the adapter can return null; the primitive
     * adapters for quantity and sequence cannot.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "isActive")

    private val nullableMealAdapter: JsonAdapter<Meal?> = moshi.adapter(Meal::class.java,
            emptySet(), "meal")

    private val nullableFoodSourceTypeAdapter: JsonAdapter<FoodSourceType?> =
            moshi.adapter(FoodSourceType::class.java, emptySet(), "itemType")

    /**
     * This adapter is typed non-null, so a JSON null for quantity still comes back as null and is
     * rejected in fromJson.
     */
    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(),
            "quantity")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
            "sequence")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
            "points")

    private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
            emptySet(), "pointsPrecise")

    private val nullableTrackableItemAdapter: JsonAdapter<TrackableItem?> =
            moshi.adapter(TrackableItem::class.java, emptySet(), "itemDetail")

    private val nullableFoodAdapter: JsonAdapter<Food?> = moshi.adapter(Food::class.java,
            emptySet(), "food")

    private val nullableRecipeAdapter: JsonAdapter<Recipe?> = moshi.adapter(Recipe::class.java,
            emptySet(), "recipe")

    /**
     * Caches the reflective constructor after the first lookup; if two threads both miss, each
     * looks it up and stores an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<MealItem>? = null

    override fun toString(): String = "GeneratedJsonAdapter(MealItem)"

    override fun fromJson(reader: JsonReader): MealItem {
        var itemId: String? = null
        var isActive: Boolean? = null
        var meal: Meal? = null
        var itemVersionId: String? = null
        var itemType: FoodSourceType? = null
        var portionId: String? = null
        // quantity and sequence need primitive placeholders; when their keys are absent these
        // zeros are passed but replaced by MealItem's defaults through the mask.
        var quantity: Float = 0f
        var sequence: Long = 0L
        var points: Int? = null
        var pointsPrecise: Float? = null
        var vegetableServings: Float? = null
        var itemDetail: TrackableItem? = null
        var note: String? = null
        var entryId: String? = null
        var food: Food? = null
        // Tracks whether the key appeared at all, so an explicit null can be told apart from an
        // absent key.
        var foodSet = false
        var recipe: Recipe? = null
        var recipeSet = false
        // Bit i stands for constructor parameter i: all bits start set, and each field read clears
        // its own bit.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    itemId = nullableStringAdapter.fromJson(reader)
                    // Clears bit 0, for example -1 becomes 0xfffffffe, marking itemId as supplied
                    // even when its value is null.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    isActive = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    meal = nullableMealAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    itemVersionId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    itemType = nullableFoodSourceTypeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    portionId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    // A null or missing-value quantity throws here instead of silently keeping the
                    // placeholder 0.
                    quantity = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("quantity",
                            "quantity", reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    sequence = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sequence",
                            "itemSequence", reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    points = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    pointsPrecise = nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    vegetableServings = nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    itemDetail = nullableTrackableItemAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    note = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }
                13 -> {
                    entryId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffdfff.toInt()
                }
                14 -> {
                    food = nullableFoodAdapter.fromJson(reader)
                    foodSet = true
                }
                15 -> {
                    recipe = nullableRecipeAdapter.fromJson(reader)
                    recipeSet = true
                }
                -1 -> {
                    // Keys not in options are skipped together with their values, so unknown
                    // fields do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffc000 has exactly the low fourteen bits clear, which means every constructor field
        // was present. If only note is missing, bit 12 stays set, mask0 is 0xffffd000, and the
        // defaults constructor is used.
        val result: MealItem = if (mask0 == 0xffffc000.toInt()) {
            MealItem(itemId, isActive, meal, itemVersionId, itemType, portionId,
                    quantity, sequence, points, pointsPrecise, vegetableServings, itemDetail, note,
                    entryId)
        } else {
            // Looks up the constructor that takes the fourteen properties plus an Int bitmask and
            // the marker type; the parameter types must match MealItem's declaration exactly, or
            // the lookup throws.
            val localConstructor: Constructor<MealItem> = this.constructorRef ?:
                    MealItem::class.java.getDeclaredConstructor(String::class.java, Boolean::class.javaObjectType,
                    Meal::class.java, String::class.java, FoodSourceType::class.java, String::class.java,
                            Float::class.javaPrimitiveType, Long::class.javaPrimitiveType,
                            Int::class.javaObjectType, Float::class.javaObjectType, Float::class.javaObjectType,
                            TrackableItem::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                // Stored so that later calls skip the reflective lookup.
                this.constructorRef = it
            }
            // Passes mask0 so that each parameter whose bit is still set takes its declared
            // default instead of the placeholder passed here; the trailing null fills the marker
            // slot.
            localConstructor.newInstance(itemId, isActive, meal, itemVersionId, itemType, portionId,
                    quantity, sequence, points, pointsPrecise, vegetableServings, itemDetail, note,
                    entryId, mask0, null)
        }
        // food and recipe are not constructor parameters; assign them only when present in the JSON
        if (foodSet) {
            // Assigned only when the key was read, so an absent key keeps whatever MealItem sets
            // itself, while an explicit null overwrites it with null.
            result.food = food
        }
        if (recipeSet) {
            result.recipe = recipe
        }
        return result
    }

    /**
     * Rejects a null MealItem outright; callers that need null output must wrap this adapter with
     * nullSafe.
     */
    override fun toJson(writer: JsonWriter, value_: MealItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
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
        // sequence is written under "itemSequence", the same key fromJson reads at index 7, so a
        // written item reads back with the same value.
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
        // food and recipe are written like the other fields, so reading the output back marks them
        // as set and assigns them even when they are null.
        writer.name("food")
        nullableFoodAdapter.toJson(writer, value_.food)
        writer.name("recipe")
        nullableRecipeAdapter.toJson(writer, value_.recipe)
        writer.endObject()
    }
}
