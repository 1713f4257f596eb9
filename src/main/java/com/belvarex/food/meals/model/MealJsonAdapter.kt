/*
 * Converts Meal objects to and from JSON with Moshi, one key per property, using a fixed table of
 * JSON names. A name's position in that table decides both its branch in fromJson and the presence
 * bit it clears. fromJson reads each key through a per-type delegate adapter built once in the
 * constructor. It then either calls Meal's constructor directly, when every key was present, or
 * reflects into Kotlin's defaults constructor and passes the bit masks so that absent parameters
 * take Meal's defaults. The reflected constructor is looked up once and kept in a volatile field
 * for later calls, and toJson writes the same keys in the same order from the object's properties.
 */
package com.belvarex.food.meals.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.belvarex.food.common.FoodSourceType
import com.belvarex.food.common.model.AIImportedRecipeInfo
import com.belvarex.food.common.model.PointsInfo
import com.belvarex.food.common.model.TimeOfDay
import com.belvarex.food.common.model.ValidationIssues
import com.belvarex.food.foods.model.RecipeImage
import java.lang.reflect.Constructor

/** Moshi adapter for [Meal]. Field order/names mirror [Meal]. */
class MealJsonAdapter(moshi: Moshi) : JsonAdapter<Meal>() {
    /**
     * Position in this list is the index selectName returns, so each name's index must match its
     * when branch and mask bit below. Inserting or reordering a name shifts every later branch and
     * bit. Several keys differ from the property they fill: _id fills id, portionSize fills
     * quantity, sourceMealId fills mealSourceId, the two underscore-prefixed names fill
     * displayName and servingDesc, and AIImportedRecipeInfo fills aiImportedRecipeInfo.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "memberId", "note", "items", "description", "isAuthor", "images", "swap", "flavorBoost", "restaurantTip",
        "_id", "uuid", "versionId", "name", "sourceId", "sourceType", "isFavorite", "favoriteEntryId",
        "portionId", "portionSize", "portionName", "portionTypeId", "sourcePortionId", "isActive",
        "points", "pointsPrecise", "timeOfDay", "mealName", "mealId", "mealVersionId", "mealSourceType",
        "sourceMealId", "_displayName", "_servingDesc", "trackedDate", "localId", "planItemId",
        "vegetableServings", "pointsInfo", "validationIssues", "isZPF", "glpServings", "proteinGrams",
        "AIImportedRecipeInfo",
    )
    /**
     * Shared by every nullable String property in both directions. The last argument only labels
     * the lookup in Moshi's error messages, so "memberId" here does not tie the adapter to that
     * one property.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "memberId")
    /**
     * Non-null list type: fromJson turns an explicit JSON null for items into an error instead of
     * storing it.
     */
    private val listOfMealItemAdapter = moshi.adapter<List<MealItem>>(
        Types.newParameterizedType(List::class.java, MealItem::class.java), emptySet(), "items",
    )
    /**
     * Primitive boolean adapter reused for isAuthor, isFavorite and isActive; fromJson rejects a
     * JSON null for each of those.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isAuthor")
    private val nullableListOfRecipeImageAdapter = moshi.adapter<List<RecipeImage>?>(
        Types.newParameterizedType(List::class.java, RecipeImage::class.java), emptySet(), "images",
    )
    /**
     * Boxed Long, so a JSON null becomes a Kotlin null; serves sourceId, portionTypeId,
     * sourcePortionId and sourceMealId.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "sourceId")
    private val nullableFoodSourceTypeAdapter: JsonAdapter<FoodSourceType?> = moshi.adapter(FoodSourceType::class.java, emptySet(), "sourceType")
    /**
     * Boxed Float reused for portionSize, pointsPrecise and vegetableServings, each of which may
     * be null.
     */
    private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType, emptySet(), "quantity")
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "points")
    private val nullableTimeOfDayAdapter: JsonAdapter<TimeOfDay?> = moshi.adapter(TimeOfDay::class.java, emptySet(), "timeOfDay")
    private val nullablePointsInfoAdapter: JsonAdapter<PointsInfo?> = moshi.adapter(PointsInfo::class.java, emptySet(), "pointsInfo")
    private val nullableValidationIssuesAdapter: JsonAdapter<ValidationIssues?> = moshi.adapter(ValidationIssues::class.java, emptySet(), "validationIssues")
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isZPF")
    /**
     * Primitive float for glpServings and proteinGrams, which fromJson requires to be non-null
     * when present. When either key is absent, the local keeps 0f and its set mask bit tells the
     * defaults constructor to ignore that value.
     */
    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(), "glpServings")
    private val nullableAIImportedRecipeInfoAdapter: JsonAdapter<AIImportedRecipeInfo?> = moshi.adapter(AIImportedRecipeInfo::class.java, emptySet(), "aiImportedRecipeInfo")

    @Volatile private var constructorRef: Constructor<Meal>? = null

    /**
     * Reads one JSON object into a Meal, clearing a mask bit for each recognised key, then picks
     * the direct or reflective construction path at the end. Unknown keys are skipped. A repeated
     * key overwrites the earlier value, and its bit is simply cleared again.
     */
    override fun fromJson(reader: JsonReader): Meal {
        // Locals start at null, false or 0f. Those starting values reach Meal only when the key is
        // absent, and then only as placeholders whose mask bit is still set. The list read from
        // items is held in meta.
        var memberId: String? = null; var note: String? = null; var meta: List<MealItem>? = null
        var description: String? = null; var isAuthor = false; var images: List<RecipeImage>? = null
        var swap: String? = null; var flavorBoost: String? = null; var restaurantTip: String? = null
        var id: String? = null; var uuid: String? = null; var versionId: String? = null; var name: String? = null
        var sourceId: Long? = null; var sourceType: FoodSourceType? = null; var isFavorite = false
        var favoriteEntryId: String? = null; var portionId: String? = null; var portionSize: Float? = null
        var portionName: String? = null; var portionTypeId: Long? = null; var sourcePortionId: Long? = null
        var isActive = false; var points: Int? = null; var pointsPrecise: Float? = null
        var timeOfDay: TimeOfDay? = null; var mealName: String? = null; var mealId: String? = null
        var mealVersionId: String? = null; var mealSourceType: FoodSourceType? = null; var mealSourceId: Long? = null
        var displayName: String? = null; var servingDesc: String? = null; var trackedDate: String? = null
        var localId: String? = null; var planItemId: String? = null; var vegetableServings: Float? = null
        var pointsInfo: PointsInfo? = null; var validationIssues: ValidationIssues? = null; var isZPF: Boolean? = null
        var glpServings = 0f; var proteinGrams = 0f; var aiImportedRecipeInfo: AIImportedRecipeInfo? = null

        // A cleared bit marks a constructor parameter that was read from JSON; set bits fall back to Meal's defaults.
        var mask0 = -1
        // Bit n of mask0 covers constructor parameter n (0 to 31), and bit n of mask1 covers
        // parameter 32 + n. Starting both at -1 marks every parameter as defaulted until its key
        // is read.
        var mask1 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName matches the next key against options and returns its index, or -1 when
            // the name is not in the table.
            when (reader.selectName(options)) {
                0 -> { memberId = nullableStringAdapter.fromJson(reader); mask0 = mask0 and (1 shl 0).inv() }
                1 -> { note = nullableStringAdapter.fromJson(reader); mask0 = mask0 and (1 shl 1).inv() }
                // An explicit JSON null for a non-null property throws the JsonDataException built
                // by Util.unexpectedNull, which names both the property and the JSON key.
                2 -> { meta = listOfMealItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull("items", "items", reader); mask0 = mask0 and (1 shl 2).inv() }
                3 -> { description = nullableStringAdapter.fromJson(reader); mask0 = mask0 and (1 shl 3).inv() }
                4 -> { isAuthor = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isAuthor", "isAuthor", reader); mask0 = mask0 and (1 shl 4).inv() }
                5 -> { images = nullableListOfRecipeImageAdapter.fromJson(reader); mask0 = mask0 and (1 shl 5).inv() }
                6 -> { swap = nullableStringAdapter.fromJson(reader); mask0 = mask0 and (1 shl 6).inv() }
                7 -> { flavorBoost = nullableStringAdapter.fromJson(reader); mask0 = mask0 and (1 shl 7).inv() }
                8 -> { restaurantTip = nullableStringAdapter.fromJson(reader); mask0 = mask0 and (1 shl 8).inv() }
                9 -> { id = nullableStringAdapter.fromJson(reader); mask0 = mask0 and (1 shl 9).inv() }
                10 -> { uuid = nullableStringAdapter.fromJson(reader); mask0 = mask0 and (1 shl 10).inv() }
                11 -> { versionId = nullableStringAdapter.fromJson(reader); mask0 = mask0 and (1 shl 11).inv() }
                12 -> { name = nullableStringAdapter.fromJson(reader); mask0 = mask0 and (1 shl 12).inv() }
                13 -> { sourceId = nullableLongAdapter.fromJson(reader); mask0 = mask0 and (1 shl 13).inv() }
                14 -> { sourceType = nullableFoodSourceTypeAdapter.fromJson(reader); mask0 = mask0 and (1 shl 14).inv() }
                15 -> { isFavorite = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isFavorite", "isFavorite", reader); mask0 = mask0 and (1 shl 15).inv() }
                16 -> { favoriteEntryId = nullableStringAdapter.fromJson(reader); mask0 = mask0 and (1 shl 16).inv() }
                17 -> { portionId = nullableStringAdapter.fromJson(reader); mask0 = mask0 and (1 shl 17).inv() }
                18 -> { portionSize = nullableFloatAdapter.fromJson(reader); mask0 = mask0 and (1 shl 18).inv() }
                19 -> { portionName = nullableStringAdapter.fromJson(reader); mask0 = mask0 and (1 shl 19).inv() }
                20 -> { portionTypeId = nullableLongAdapter.fromJson(reader); mask0 = mask0 and (1 shl 20).inv() }
                21 -> { sourcePortionId = nullableLongAdapter.fromJson(reader); mask0 = mask0 and (1 shl 21).inv() }
                22 -> { isActive = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isActive", "isActive", reader); mask0 = mask0 and (1 shl 22).inv() }
                23 -> { points = nullableIntAdapter.fromJson(reader); mask0 = mask0 and (1 shl 23).inv() }
                24 -> { pointsPrecise = nullableFloatAdapter.fromJson(reader); mask0 = mask0 and (1 shl 24).inv() }
                25 -> { timeOfDay = nullableTimeOfDayAdapter.fromJson(reader); mask0 = mask0 and (1 shl 25).inv() }
                26 -> { mealName = nullableStringAdapter.fromJson(reader); mask0 = mask0 and (1 shl 26).inv() }
                27 -> { mealId = nullableStringAdapter.fromJson(reader); mask0 = mask0 and (1 shl 27).inv() }
                28 -> { mealVersionId = nullableStringAdapter.fromJson(reader); mask0 = mask0 and (1 shl 28).inv() }
                29 -> { mealSourceType = nullableFoodSourceTypeAdapter.fromJson(reader); mask0 = mask0 and (1 shl 29).inv() }
                30 -> { mealSourceId = nullableLongAdapter.fromJson(reader); mask0 = mask0 and (1 shl 30).inv() }
                // 1 shl 31 is Int.MIN_VALUE, so its inverse clears only the sign bit, and mask0
                // can still reach exactly 0 once all 32 keys are read.
                31 -> { displayName = nullableStringAdapter.fromJson(reader); mask0 = mask0 and (1 shl 31).inv() }
                // From index 32 onward the bits go into mask1, starting again at bit 0.
                32 -> { servingDesc = nullableStringAdapter.fromJson(reader); mask1 = mask1 and (1 shl 0).inv() }
                33 -> { trackedDate = nullableStringAdapter.fromJson(reader); mask1 = mask1 and (1 shl 1).inv() }
                34 -> { localId = nullableStringAdapter.fromJson(reader); mask1 = mask1 and (1 shl 2).inv() }
                35 -> { planItemId = nullableStringAdapter.fromJson(reader); mask1 = mask1 and (1 shl 3).inv() }
                // The mask bit jumps from 3 to 5 here: JSON index 36 fills constructor parameter
                // 37, so each later index clears bit index minus 31 of mask1.
                36 -> { vegetableServings = nullableFloatAdapter.fromJson(reader); mask1 = mask1 and (1 shl 5).inv() }
                37 -> { pointsInfo = nullablePointsInfoAdapter.fromJson(reader); mask1 = mask1 and (1 shl 6).inv() }
                38 -> { validationIssues = nullableValidationIssuesAdapter.fromJson(reader); mask1 = mask1 and (1 shl 7).inv() }
                39 -> { isZPF = nullableBooleanAdapter.fromJson(reader); mask1 = mask1 and (1 shl 8).inv() }
                40 -> { glpServings = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("glpServings", "glpServings", reader); mask1 = mask1 and (1 shl 9).inv() }
                41 -> { proteinGrams = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("proteinGrams", "proteinGrams", reader); mask1 = mask1 and (1 shl 10).inv() }
                42 -> { aiImportedRecipeInfo = nullableAIImportedRecipeInfoAdapter.fromJson(reader); mask1 = mask1 and (1 shl 11).inv() }
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        // endObject consumes the closing brace, leaving the reader after this Meal for the caller,
        // for example at the next element of an enclosing array.
        reader.endObject()

        // Constructor parameter 36 has no JSON name, so its bit (bit 4 of mask1) always stays set.
        if (mask0 == 0 && mask1 == 0xfffff010.toInt()) {
            // mask0 == 0 means indices 0 to 31 were all read, and 0xfffff010 means mask1 bits 0 to
            // 3 and 5 to 11 are clear, so every JSON key appeared. Because reading items throws on
            // null, meta is non-null here and the cast holds. The named arguments leave out
            // parameter 36, so it takes its Kotlin default.
            return Meal(
                memberId = memberId, note = note, items = meta as List<MealItem>, description = description, isAuthor = isAuthor,
                images = images, swap = swap, flavorBoost = flavorBoost, restaurantTip = restaurantTip,
                id = id, uuid = uuid, versionId = versionId, name = name, sourceId = sourceId, sourceType = sourceType,
                isFavorite = isFavorite, favoriteEntryId = favoriteEntryId, portionId = portionId, quantity = portionSize,
                portionName = portionName, portionTypeId = portionTypeId, sourcePortionId = sourcePortionId, isActive = isActive,
                points = points, pointsPrecise = pointsPrecise, timeOfDay = timeOfDay, mealName = mealName, mealId = mealId,
                mealVersionId = mealVersionId, mealSourceType = mealSourceType, mealSourceId = mealSourceId,
                displayName = displayName, servingDesc = servingDesc, trackedDate = trackedDate, localId = localId,
                planItemId = planItemId, vegetableServings = vegetableServings, pointsInfo = pointsInfo,
                validationIssues = validationIssues, isZPF = isZPF, glpServings = glpServings, proteinGrams = proteinGrams,
                aiImportedRecipeInfo = aiImportedRecipeInfo,
            )
        }

        // Missing fields: go through Kotlin's synthetic defaults constructor so Meal's own defaults apply.
        val localConstructor: Constructor<Meal> = this.constructorRef ?: Meal::class.java.getDeclaredConstructor(
            String::class.java, String::class.java, List::class.java, String::class.java, Boolean::class.javaPrimitiveType,
            List::class.java, String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, String::class.java, String::class.java, Long::class.javaObjectType, FoodSourceType::class.java,
            Boolean::class.javaPrimitiveType, String::class.java, String::class.java, Float::class.javaObjectType, String::class.java,
            Long::class.javaObjectType, Long::class.javaObjectType, Boolean::class.javaPrimitiveType, Int::class.javaObjectType,
            Float::class.javaObjectType, TimeOfDay::class.java, String::class.java, String::class.java, String::class.java,
            FoodSourceType::class.java, Long::class.javaObjectType, String::class.java, String::class.java, String::class.java,
            String::class.java, String::class.java, List::class.java, Float::class.javaObjectType, PointsInfo::class.java,
            ValidationIssues::class.java, Boolean::class.javaObjectType, Float::class.javaPrimitiveType, Float::class.javaPrimitiveType,
            AIImportedRecipeInfo::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER,
        ).also { this.constructorRef = it }
        // Arguments follow the constructor's parameter order rather than the JSON order: null for
        // parameter 36, then the two masks, then null in the marker slot. Example: a payload
        // lacking only note ends with mask0 = 2 (bit 1 set) and mask1 = 0xfffff010. Meal's default
        // then replaces the null note, and every other value is used as read.
        return localConstructor.newInstance(
            memberId, note, meta, description, isAuthor, images, swap, flavorBoost, restaurantTip,
            id, uuid, versionId, name, sourceId, sourceType, isFavorite, favoriteEntryId, portionId, portionSize,
            portionName, portionTypeId, sourcePortionId, isActive, points, pointsPrecise, timeOfDay, mealName, mealId,
            mealVersionId, mealSourceType, mealSourceId, displayName, servingDesc, trackedDate, localId, planItemId,
            null, vegetableServings, pointsInfo, validationIssues, isZPF, glpServings, proteinGrams, aiImportedRecipeInfo,
            mask0, mask1, null,
        )
    }

    /**
     * Writes every Meal property under its JSON key, in the same order as options. Whether
     * null-valued entries appear in the output depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: Meal?) {
        // A null Meal is rejected rather than written as JSON null; wrapping the adapter with
        // nullSafe() handles that case before this method runs.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("memberId"); nullableStringAdapter.toJson(writer, value_.memberId)
        writer.name("note"); nullableStringAdapter.toJson(writer, value_.note)
        writer.name("items"); listOfMealItemAdapter.toJson(writer, value_.items)
        writer.name("description"); nullableStringAdapter.toJson(writer, value_.description)
        writer.name("isAuthor"); booleanAdapter.toJson(writer, value_.isAuthor)
        writer.name("images"); nullableListOfRecipeImageAdapter.toJson(writer, value_.images)
        writer.name("swap"); nullableStringAdapter.toJson(writer, value_.swap)
        writer.name("flavorBoost"); nullableStringAdapter.toJson(writer, value_.flavorBoost)
        writer.name("restaurantTip"); nullableStringAdapter.toJson(writer, value_.restaurantTip)
        // The renamed keys written here must match the options table so that a written Meal reads
        // back into the same properties. For example, id is written as _id, quantity as
        // portionSize and mealSourceId as sourceMealId.
        writer.name("_id"); nullableStringAdapter.toJson(writer, value_.id)
        writer.name("uuid"); nullableStringAdapter.toJson(writer, value_.uuid)
        writer.name("versionId"); nullableStringAdapter.toJson(writer, value_.versionId)
        writer.name("name"); nullableStringAdapter.toJson(writer, value_.name)
        writer.name("sourceId"); nullableLongAdapter.toJson(writer, value_.sourceId)
        writer.name("sourceType"); nullableFoodSourceTypeAdapter.toJson(writer, value_.sourceType)
        writer.name("isFavorite"); booleanAdapter.toJson(writer, value_.isFavorite)
        writer.name("favoriteEntryId"); nullableStringAdapter.toJson(writer, value_.favoriteEntryId)
        writer.name("portionId"); nullableStringAdapter.toJson(writer, value_.portionId)
        writer.name("portionSize"); nullableFloatAdapter.toJson(writer, value_.quantity)
        writer.name("portionName"); nullableStringAdapter.toJson(writer, value_.portionName)
        writer.name("portionTypeId"); nullableLongAdapter.toJson(writer, value_.portionTypeId)
        writer.name("sourcePortionId"); nullableLongAdapter.toJson(writer, value_.sourcePortionId)
        writer.name("isActive"); booleanAdapter.toJson(writer, value_.isActive)
        writer.name("points"); nullableIntAdapter.toJson(writer, value_.points)
        writer.name("pointsPrecise"); nullableFloatAdapter.toJson(writer, value_.pointsPrecise)
        writer.name("timeOfDay"); nullableTimeOfDayAdapter.toJson(writer, value_.timeOfDay)
        writer.name("mealName"); nullableStringAdapter.toJson(writer, value_.mealName)
        writer.name("mealId"); nullableStringAdapter.toJson(writer, value_.mealId)
        writer.name("mealVersionId"); nullableStringAdapter.toJson(writer, value_.mealVersionId)
        writer.name("mealSourceType"); nullableFoodSourceTypeAdapter.toJson(writer, value_.mealSourceType)
        writer.name("sourceMealId"); nullableLongAdapter.toJson(writer, value_.mealSourceId)
        writer.name("_displayName"); nullableStringAdapter.toJson(writer, value_.displayName)
        writer.name("_servingDesc"); nullableStringAdapter.toJson(writer, value_.servingDesc)
        writer.name("trackedDate"); nullableStringAdapter.toJson(writer, value_.trackedDate)
        writer.name("localId"); nullableStringAdapter.toJson(writer, value_.localId)
        writer.name("planItemId"); nullableStringAdapter.toJson(writer, value_.planItemId)
        // Nothing is written for constructor parameter 36, so reading this output back leaves that
        // parameter at Meal's default.
        writer.name("vegetableServings"); nullableFloatAdapter.toJson(writer, value_.vegetableServings)
        writer.name("pointsInfo"); nullablePointsInfoAdapter.toJson(writer, value_.pointsInfo)
        writer.name("validationIssues"); nullableValidationIssuesAdapter.toJson(writer, value_.validationIssues)
        writer.name("isZPF"); nullableBooleanAdapter.toJson(writer, value_.isZPF)
        writer.name("glpServings"); floatAdapter.toJson(writer, value_.glpServings)
        writer.name("proteinGrams"); floatAdapter.toJson(writer, value_.proteinGrams)
        // The capitalised key is the one options expects when filling aiImportedRecipeInfo.
        writer.name("AIImportedRecipeInfo"); nullableAIImportedRecipeInfoAdapter.toJson(writer, value_.aiImportedRecipeInfo)
        writer.endObject()
    }

    /**
     * Label returned when the adapter is printed, for example in debugging output.
     */
    override fun toString(): String = "GeneratedJsonAdapter(Meal)"
}
