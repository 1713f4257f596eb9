/*
 * Reads and writes a meal-plan entry as JSON. Each top-level field goes into a local variable, and
 * the locals are then used to build a PlanItem. The nested "itemDetails" object is decoded by an
 * adapter chosen from the "itemType" that was already read. For foods, recipes and meals, the plan
 * fields are then copied into the decoded details. Writing mirrors this: every field is written,
 * and the details are cast and written with the adapter that matches itemType.
 */
package com.belvarex.food.jsonadapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import com.squareup.moshi.adapters.EnumJsonAdapter
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import com.squareup.moshi.internal.Util
import com.belvarex.food.common.FoodSourceType
import com.belvarex.food.common.model.TrackableItem
import com.belvarex.food.foods.model.Food
import com.belvarex.food.mealplanning.data.model.DineOut
import com.belvarex.food.mealplanning.service.models.PlanItem
import com.belvarex.food.meals.model.Meal
import com.belvarex.food.recipes.model.Difficulty
import com.belvarex.food.recipes.model.Recipe

/**
 * Adapts a [PlanItem] instance.
 */
class PlanItemAdapter : JsonAdapter<PlanItem>() {

    /**
     * Private Moshi used only to obtain the adapters below. Unknown Difficulty strings decode to
     * null instead of failing. TrackableItem values are resolved by their "sourceType" label, with
     * several labels mapping to the same class.
     */
    private val moshi = Moshi.Builder()
        .add(
            Difficulty::class.java,
            EnumJsonAdapter.create(Difficulty::class.java).withUnknownFallback(null)
        )
        .add(PolymorphicJsonAdapterFactory.of(TrackableItem::class.java, "sourceType")
            .withSubtype(Food::class.java, "WWFOOD")
            .withSubtype(Food::class.java, "WWVENDORFOOD")
            .withSubtype(Food::class.java, "MEMBERFOOD")
            .withSubtype(Recipe::class.java, "WWRECIPE")
            .withSubtype(Recipe::class.java, "MEMBERRECIPE")
            .withSubtype(Meal::class.java, "WWMEAL")
            .withSubtype(Meal::class.java, "MEMBERMEAL")
            .withSubtype(DineOut::class.java, "UNPLANNED")
        )
        .build()

    /**
     * Order matters: selectName returns the position of the name in this list, and the when
     * branches in fromJson match on those numbers. Inserting a name shifts every later index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "createdDate",
        "updatedDate",
        "itemId",
        "versionId",
        "portionId",
        "dayOfTheWeek",
        "portionSize",
        "itemType",
        "premadeMealPlanId",
        "sortOrder",
        "itemDetails"
    )

    /**
     * A JSON null yields a Kotlin null here. The boxed Float and Int types are requested so that
     * null can be held.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet<Annotation>())
    private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType, emptySet<Annotation>())
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet<Annotation>())
    private val foodSourceTypeAdapter: JsonAdapter<FoodSourceType> =
        moshi.adapter(FoodSourceType::class.java, emptySet())
    /**
     * Each details class has its own adapter. fromJson and toJson choose among them by itemType.
     */
    private val foodAdapter: JsonAdapter<Food> = moshi.adapter(Food::class.java, emptySet())
    private val recipeAdapter: JsonAdapter<Recipe> = moshi.adapter(Recipe::class.java, emptySet())
    private val mealAdapter: JsonAdapter<Meal> = moshi.adapter(Meal::class.java, emptySet())
    private val dineOutAdapter: JsonAdapter<DineOut> = moshi.adapter(DineOut::class.java, emptySet())

    @FromJson
    override fun fromJson(reader: JsonReader): PlanItem {
        // All fields start null, so names absent from the object stay null. Only itemType and
        // itemDetails are required when the PlanItem is built.
        var id: String? = null
        var createdDate: String? = null
        var updatedDate: String? = null
        var itemId: String? = null
        var versionId: String? = null
        var portionId: String? = null
        var dayOfTheWeek: String? = null
        var portionSize: Float? = null
        var itemType: FoodSourceType? = null
        var premadeMealPlanId: String? = null
        var sortOrder: Int? = null
        var itemDetails: TrackableItem? = null

        // Names may arrive in any order, except that itemDetails depends on values read before it.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = nullableStringAdapter.fromJson(reader)
                1 -> createdDate = nullableStringAdapter.fromJson(reader)
                2 -> updatedDate = nullableStringAdapter.fromJson(reader)
                3 -> itemId = nullableStringAdapter.fromJson(reader)
                4 -> versionId = nullableStringAdapter.fromJson(reader)
                5 -> portionId = nullableStringAdapter.fromJson(reader)
                6 -> dayOfTheWeek = nullableStringAdapter.fromJson(reader)
                7 -> portionSize = nullableFloatAdapter.fromJson(reader)
                8 -> itemType = foodSourceTypeAdapter.fromJson(reader)
                9 -> premadeMealPlanId = nullableStringAdapter.fromJson(reader)
                10 -> sortOrder = nullableIntAdapter.fromJson(reader)
                // This branch uses itemType, itemId, versionId, portionId, portionSize,
                // premadeMealPlanId and id as they stand at this moment. Any of them that appears
                // after "itemDetails" in the JSON is not copied in. If itemType has not been read
                // yet, or is a value not listed, the else branch fails.
                11 -> itemDetails = when (itemType) {
                    // Foods default quantity to 1 when portionSize is absent, so a missing
                    // portionSize gives quantity 1f. Recipes and meals below pass the null
                    // through.
                    FoodSourceType.WWFOOD, FoodSourceType.MEMBERFOOD, FoodSourceType.WWVENDORFOOD -> foodAdapter.fromJson(
                        reader
                    )?.copy(id = itemId, versionId = versionId, sourceType = itemType, portionId = portionId, quantity = portionSize ?: 1f, planItemId = getPlannedId(premadeMealPlanId, id) )
                    FoodSourceType.WWRECIPE, FoodSourceType.MEMBERRECIPE -> recipeAdapter.fromJson(reader)?.copy(
                        id = itemId,
                        versionId = versionId,
                        sourceType = itemType,
                        portionId = portionId,
                        quantity = portionSize,
                        planItemId = getPlannedId(premadeMealPlanId, id)
                    )
                    FoodSourceType.WWMEAL, FoodSourceType.MEMBERMEAL -> mealAdapter.fromJson(reader)?.copy(
                        id = itemId,
                        versionId = versionId,
                        sourceType = itemType,
                        portionId = portionId,
                        quantity = portionSize,
                        planItemId = getPlannedId(premadeMealPlanId, id)
                    )
                    // Dine-out details are kept exactly as decoded, with no plan fields copied in.
                    FoodSourceType.UNPLANNED -> dineOutAdapter.fromJson(reader)
                    else -> throw Util.unexpectedNull("itemDetails", "itemDetails", reader)
                }
                else -> {
                    // selectName returned -1 for a name not in options. Both the name and its
                    // value are skipped so the reader lands on the next field.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing itemType fails here, naming the property. So does null details, for example a
        // JSON null for itemDetails, which makes the safe-call copy above yield null.
        return PlanItem(
            id = id,
            premadeMealPlanId = premadeMealPlanId,
            itemId = itemId,
            itemType = itemType ?: throw Util.missingProperty("itemType", "itemType", reader),
            versionId = versionId,
            portionId = portionId,
            dayOfTheWeek = dayOfTheWeek,
            sortOrder = sortOrder,
            portionSize = portionSize,
            createdDate = createdDate,
            updatedDate = updatedDate,
            itemDetails = itemDetails ?: throw Util.missingProperty("itemDetails", "itemDetails", reader)
        )
    }

    @ToJson
    override fun toJson(writer: JsonWriter, value: PlanItem?) {
        // Null values are rejected outright, and the message points callers to nullSafe().
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value.id)
        writer.name("createdDate")
        nullableStringAdapter.toJson(writer, value.createdDate)
        writer.name("updatedDate")
        nullableStringAdapter.toJson(writer, value.updatedDate)
        writer.name("itemId")
        nullableStringAdapter.toJson(writer, value.itemId)
        writer.name("versionId")
        nullableStringAdapter.toJson(writer, value.versionId)
        writer.name("portionId")
        nullableStringAdapter.toJson(writer, value.portionId)
        writer.name("dayOfTheWeek")
        nullableStringAdapter.toJson(writer, value.dayOfTheWeek)
        writer.name("portionSize")
        nullableFloatAdapter.toJson(writer, value.portionSize)
        writer.name("itemType")
        foodSourceTypeAdapter.toJson(writer, value.itemType)
        writer.name("premadeMealPlanId")
        nullableStringAdapter.toJson(writer, value.premadeMealPlanId)
        writer.name("sortOrder")
        nullableIntAdapter.toJson(writer, value.sortOrder)
        writer.name("itemDetails")
        // The cast must agree with itemType. Details of a different class than the one itemType
        // names throw a ClassCastException here.
        when (value.itemType) {
            FoodSourceType.WWFOOD, FoodSourceType.MEMBERFOOD, FoodSourceType.WWVENDORFOOD -> foodAdapter.toJson(
                writer,
                value.itemDetails as Food
            )
            FoodSourceType.WWRECIPE, FoodSourceType.MEMBERRECIPE -> recipeAdapter.toJson(
                writer,
                value.itemDetails as Recipe
            )
            FoodSourceType.WWMEAL, FoodSourceType.MEMBERMEAL -> mealAdapter.toJson(
                writer,
                value.itemDetails as Meal
            )
            FoodSourceType.UNPLANNED -> dineOutAdapter.toJson(writer, value.itemDetails as DineOut)
            else -> throw JsonDataException("itemType must be one of FoodSourceType.values().")
        }
        writer.endObject()
    }

    // Items belonging to a premade meal plan get no planned id
    private fun getPlannedId(premadeMealId: String?, id: String?): String? {
        // For example, premadeMealPlanId "p1" with id "a" gives null, while premadeMealPlanId null
        // with id "a" gives "a".
        return if (premadeMealId != null) {
            null
        } else {
            id
        }
    }
}
