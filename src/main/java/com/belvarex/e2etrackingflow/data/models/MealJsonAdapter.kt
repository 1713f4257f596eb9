/*
 * Converts Meal objects to and from JSON objects through Moshi, handing each property's value to
 * an adapter obtained from the Moshi instance at construction. Reading walks the object's keys
 * once and matches each to a position in a fixed name table. It stores the decoded value in a
 * local and clears that position's bit in one of two presence masks. When every key was seen it
 * calls Meal's constructor directly; otherwise it reflectively calls Kotlin's synthetic defaults
 * constructor, cached in a volatile field, passing the masks so absent parameters take their
 * declared defaults. Writing emits the same keys, in the same order, from the object's properties.
 */
package com.belvarex.e2etrackingflow.data.models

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

/**
 * Moshi [JsonAdapter] for [Meal].
 */
@Suppress("DEPRECATION", "UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
class MealJsonAdapter(moshi: Moshi) : JsonAdapter<Meal>() {

    /**
     * Synthetic defaults constructor, looked up on the first read that lacks some key and reused
     * after that. It is volatile so a lookup made on one thread is visible to others. Two threads
     * racing on the first lookup each store an equivalent Constructor, and the last write stays.
     */
    @Volatile
    private var constructorRef: Constructor<Meal>? = null

    /**
     * JSON key table. selectName returns the position of a matched key, and that position drives
     * both the branch in fromJson and the presence-mask bit it clears, so an entry must not be
     * reordered or inserted without renumbering both. Several keys differ from their Kotlin
     * properties: _id maps to id, portionSize to quantity, sourceMealId to mealSourceId,
     * _displayName and _servingDesc to displayName and servingDesc, and AIImportedRecipeInfo to
     * aiImportedRecipeInfo.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "memberId",
        "note",
        "items",
        "description",
        "isAuthor",
        "images",
        "swap",
        "flavorBoost",
        "restaurantTip",
        "glpServings",
        "proteinGrams",
        "_id",
        "uuid",
        "versionId",
        "name",
        "sourceId",
        "sourceType",
        "isFavorite",
        "favoriteEntryId",
        "portionId",
        "portionSize",
        "portionName",
        "portionTypeId",
        "sourcePortionId",
        "isActive",
        "points",
        "pointsPrecise",
        "timeOfDay",
        "mealName",
        "mealId",
        "mealVersionId",
        "mealSourceType",
        "sourceMealId",
        "_displayName",
        "_servingDesc",
        "trackedDate",
        "localId",
        "planItemId",
        "vegetableServings",
        "pointsInfo",
        "validationIssues",
        "isZPF",
        "AIImportedRecipeInfo",
    )

    /**
     * One adapter per distinct property type, shared by every property of that type. The trailing
     * name is only the first property that uses it, and it labels Moshi's error if the lookup
     * fails.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "memberId")
    /**
     * Non-null list type: a JSON null for items comes back as null here, and fromJson turns that
     * into an unexpected-null error.
     */
    private val listOfMealItemAdapter: JsonAdapter<List<MealItem>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, MealItem::class.java), emptySet(), "items")
    /**
     * Boolean::class.java is the primitive boolean class, so this adapter serves the three
     * non-null flags; a JSON null read through it is rejected in fromJson.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "isAuthor")
    private val nullableListOfRecipeImageAdapter: JsonAdapter<List<RecipeImage>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, RecipeImage::class.java), emptySet(), "images")
    /**
     * javaObjectType requests the boxed class, so the adapter can produce and accept null, unlike
     * a primitive lookup; the Long, Int and Boolean adapters below do the same.
     */
    private val nullableFloatAdapter: JsonAdapter<Float?> =
        moshi.adapter(Float::class.javaObjectType, emptySet(), "glpServings")
    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "sourceId")
    private val nullableFoodSourceTypeAdapter: JsonAdapter<FoodSourceType?> =
        moshi.adapter(FoodSourceType::class.java, emptySet(), "sourceType")
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "points")
    private val nullableTimeOfDayAdapter: JsonAdapter<TimeOfDay?> =
        moshi.adapter(TimeOfDay::class.java, emptySet(), "timeOfDay")
    private val nullablePointsInfoAdapter: JsonAdapter<PointsInfo?> =
        moshi.adapter(PointsInfo::class.java, emptySet(), "pointsInfo")
    private val nullableValidationIssuesAdapter: JsonAdapter<ValidationIssues?> =
        moshi.adapter(ValidationIssues::class.java, emptySet(), "validationIssues")
    /**
     * Boxed Boolean, kept apart from booleanAdapter, so isZPF alone among the flags may stay null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isZPF")
    /**
     * Registered under the Kotlin property name, while the JSON key is AIImportedRecipeInfo; the
     * name here only labels lookup errors.
     */
    private val nullableAIImportedRecipeInfoAdapter: JsonAdapter<AIImportedRecipeInfo?> =
        moshi.adapter(AIImportedRecipeInfo::class.java, emptySet(), "aiImportedRecipeInfo")

    /**
     * Label shown wherever this adapter is printed.
     */
    override fun toString(): String = "GeneratedJsonAdapter(Meal)"

    /**
     * Decodes one JSON object into a Meal. The reader must be positioned at the object's start and
     * ends just past its closing brace. Each local starts at null or false and carries a read
     * value only once its mask bit has been cleared.
     */
    override fun fromJson(reader: JsonReader): Meal {
        var memberId: String? = null
        var note: String? = null
        var items: List<MealItem>? = null
        var description: String? = null
        // Stays false until the key is read. If the key is absent, this placeholder still reaches
        // the defaults constructor, which replaces it with the declared default while its bit
        // stays set.
        var isAuthor_ = false
        var images_: List<RecipeImage>? = null
        var swap: String? = null
        var flavorBoost: String? = null
        var restaurantTip: String? = null
        var glpServings: Float? = null
        var proteinGrams: Float? = null
        var id: String? = null
        var uuid: String? = null
        var versionId: String? = null
        var name: String? = null
        var sourceId: Long? = null
        var sourceType: FoodSourceType? = null
        var isFavorite = false
        var favoriteEntryId: String? = null
        var portionId: String? = null
        // Receives the JSON key portionSize, table position 20.
        var quantity: Float? = null
        var portionName: String? = null
        var portionTypeId: Long? = null
        var sourcePortionId: Long? = null
        var isActive = false
        var points: Int? = null
        var pointsPrecise: Float? = null
        var timeOfDay: TimeOfDay? = null
        var mealName: String? = null
        var mealId: String? = null
        var mealVersionId: String? = null
        var mealSourceType: FoodSourceType? = null
        var mealSourceId: Long? = null
        var displayName: String? = null
        var servingDesc: String? = null
        var trackedDate: String? = null
        var localId: String? = null
        var planItemId: String? = null
        var vegetableServings: Float? = null
        var pointsInfo: PointsInfo? = null
        var validationIssues: ValidationIssues? = null
        var isZPF: Boolean? = null
        var aiImportedRecipeInfo: AIImportedRecipeInfo? = null
        // Presence masks with one bit per Meal constructor parameter. All bits start set, meaning
        // absent, and reading a key clears its bit. mask0 covers parameters 0–31 and mask1 the
        // rest, matching Kotlin's synthetic constructor, which takes one int mask per 32
        // parameters.
        var mask0 = -1
        var mask1 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's table index, or -1 for a name not in the table, in
            // which case the name is left unconsumed.
            when (reader.selectName(options)) {
                // A JSON null still clears the bit, so an explicit null overrides the constructor
                // default while an absent key keeps it. A repeated key overwrites the earlier
                // value, and its bit simply stays cleared.
                0 -> memberId = nullableStringAdapter.fromJson(reader).also { mask0 = mask0 and 0xfffffffe.toInt() }
                1 -> note = nullableStringAdapter.fromJson(reader).also { mask0 = mask0 and 0xfffffffd.toInt() }
                2 -> {
                    // items is non-null in Meal, so an explicit JSON null fails here with an error
                    // naming the property and reader path, instead of building a Meal with a null
                    // list.
                    items = listOfMealItemAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("items", "items", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> description = nullableStringAdapter.fromJson(reader).also { mask0 = mask0 and 0xfffffff7.toInt() }
                4 -> {
                    // Same null rejection for a primitive flag; isFavorite and isActive follow the
                    // same pattern.
                    isAuthor_ = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isAuthor", "isAuthor", reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> images_ = nullableListOfRecipeImageAdapter.fromJson(reader).also { mask0 = mask0 and 0xffffffdf.toInt() }
                6 -> swap = nullableStringAdapter.fromJson(reader).also { mask0 = mask0 and 0xffffffbf.toInt() }
                7 -> flavorBoost = nullableStringAdapter.fromJson(reader).also { mask0 = mask0 and 0xffffff7f.toInt() }
                8 -> restaurantTip = nullableStringAdapter.fromJson(reader).also { mask0 = mask0 and 0xfffffeff.toInt() }
                9 -> glpServings = nullableFloatAdapter.fromJson(reader).also { mask0 = mask0 and 0xfffffdff.toInt() }
                10 -> proteinGrams = nullableFloatAdapter.fromJson(reader).also { mask0 = mask0 and 0xfffffbff.toInt() }
                11 -> id = nullableStringAdapter.fromJson(reader).also { mask0 = mask0 and 0xfffff7ff.toInt() }
                12 -> uuid = nullableStringAdapter.fromJson(reader).also { mask0 = mask0 and 0xffffefff.toInt() }
                13 -> versionId = nullableStringAdapter.fromJson(reader).also { mask0 = mask0 and 0xffffdfff.toInt() }
                14 -> name = nullableStringAdapter.fromJson(reader).also { mask0 = mask0 and 0xffffbfff.toInt() }
                15 -> sourceId = nullableLongAdapter.fromJson(reader).also { mask0 = mask0 and 0xffff7fff.toInt() }
                16 -> sourceType = nullableFoodSourceTypeAdapter.fromJson(reader).also { mask0 = mask0 and 0xfffeffff.toInt() }
                17 -> {
                    isFavorite = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isFavorite", "isFavorite", reader)
                    mask0 = mask0 and 0xfffdffff.toInt()
                }
                18 -> favoriteEntryId = nullableStringAdapter.fromJson(reader).also { mask0 = mask0 and 0xfffbffff.toInt() }
                19 -> portionId = nullableStringAdapter.fromJson(reader).also { mask0 = mask0 and 0xfff7ffff.toInt() }
                20 -> quantity = nullableFloatAdapter.fromJson(reader).also { mask0 = mask0 and 0xffefffff.toInt() }
                21 -> portionName = nullableStringAdapter.fromJson(reader).also { mask0 = mask0 and 0xffdfffff.toInt() }
                22 -> portionTypeId = nullableLongAdapter.fromJson(reader).also { mask0 = mask0 and 0xffbfffff.toInt() }
                23 -> sourcePortionId = nullableLongAdapter.fromJson(reader).also { mask0 = mask0 and 0xff7fffff.toInt() }
                24 -> {
                    isActive = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isActive", "isActive", reader)
                    mask0 = mask0 and 0xfeffffff.toInt()
                }
                // points and pointsPrecise are separate keys with separate bits; neither is
                // derived from the other here.
                25 -> points = nullableIntAdapter.fromJson(reader).also { mask0 = mask0 and 0xfdffffff.toInt() }
                26 -> pointsPrecise = nullableFloatAdapter.fromJson(reader).also { mask0 = mask0 and 0xfbffffff.toInt() }
                27 -> timeOfDay = nullableTimeOfDayAdapter.fromJson(reader).also { mask0 = mask0 and 0xf7ffffff.toInt() }
                28 -> mealName = nullableStringAdapter.fromJson(reader).also { mask0 = mask0 and 0xefffffff.toInt() }
                29 -> mealId = nullableStringAdapter.fromJson(reader).also { mask0 = mask0 and 0xdfffffff.toInt() }
                30 -> mealVersionId = nullableStringAdapter.fromJson(reader).also { mask0 = mask0 and 0xbfffffff.toInt() }
                31 -> mealSourceType = nullableFoodSourceTypeAdapter.fromJson(reader).also { mask0 = mask0 and 0x7fffffff.toInt() }
                // Position 32 is the first key past mask0's 32 bits, so counting restarts at bit 0
                // of mask1.
                32 -> mealSourceId = nullableLongAdapter.fromJson(reader).also { mask1 = mask1 and 0xfffffffe.toInt() }
                33 -> displayName = nullableStringAdapter.fromJson(reader).also { mask1 = mask1 and 0xfffffffd.toInt() }
                34 -> servingDesc = nullableStringAdapter.fromJson(reader).also { mask1 = mask1 and 0xfffffffb.toInt() }
                35 -> trackedDate = nullableStringAdapter.fromJson(reader).also { mask1 = mask1 and 0xfffffff7.toInt() }
                36 -> localId = nullableStringAdapter.fromJson(reader).also { mask1 = mask1 and 0xffffffef.toInt() }
                37 -> planItemId = nullableStringAdapter.fromJson(reader).also { mask1 = mask1 and 0xffffffdf.toInt() }
                // Bit 7, not 6: constructor parameter 38 is a list with no JSON key, so bit 6 of
                // mask1 is never cleared, and both construction paths leave that parameter to its
                // declared default.
                38 -> vegetableServings = nullableFloatAdapter.fromJson(reader).also { mask1 = mask1 and 0xffffff7f.toInt() }
                39 -> pointsInfo = nullablePointsInfoAdapter.fromJson(reader).also { mask1 = mask1 and 0xfffffeff.toInt() }
                40 -> validationIssues = nullableValidationIssuesAdapter.fromJson(reader).also { mask1 = mask1 and 0xfffffdff.toInt() }
                41 -> isZPF = nullableBooleanAdapter.fromJson(reader).also { mask1 = mask1 and 0xfffffbff.toInt() }
                // Last table entry, position 42, clears bit 11 of mask1, the highest bit the
                // fast-path check expects cleared.
                42 -> aiImportedRecipeInfo = nullableAIImportedRecipeInfoAdapter.fromJson(reader).also { mask1 = mask1 and 0xfffff7ff.toInt() }
                -1 -> {
                    // Unknown keys are dropped. The name must be skipped explicitly because
                    // selectName did not consume it, and then its whole value, nested objects
                    // included, is skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Fast path when every key was present: mask0 has all 32 bits cleared, and mask1 keeps
        // only the keyless bit 6 (0x40) and the unused bits 12–31 (0xfffff000). Example: a payload
        // lacking only memberId leaves mask0 at 1, so reading falls through to the reflective path
        // and memberId takes its default.
        if (mask0 == 0 && mask1 == 0xfffff040.toInt()) {
            // Direct call without reflection. The keyless list parameter is omitted, so it takes
            // its declared default.
            return Meal(
                memberId = memberId,
                note = note,
                items = items as List<MealItem>,
                description = description,
                isAuthor = isAuthor_,
                images = images_,
                swap = swap,
                flavorBoost = flavorBoost,
                restaurantTip = restaurantTip,
                glpServings = glpServings,
                proteinGrams = proteinGrams,
                id = id,
                uuid = uuid,
                versionId = versionId,
                name = name,
                sourceId = sourceId,
                sourceType = sourceType,
                isFavorite = isFavorite,
                favoriteEntryId = favoriteEntryId,
                portionId = portionId,
                quantity = quantity,
                portionName = portionName,
                portionTypeId = portionTypeId,
                sourcePortionId = sourcePortionId,
                isActive = isActive,
                points = points,
                pointsPrecise = pointsPrecise,
                timeOfDay = timeOfDay,
                mealName = mealName,
                mealId = mealId,
                mealVersionId = mealVersionId,
                mealSourceType = mealSourceType,
                mealSourceId = mealSourceId,
                displayName = displayName,
                servingDesc = servingDesc,
                trackedDate = trackedDate,
                localId = localId,
                planItemId = planItemId,
                vegetableServings = vegetableServings,
                pointsInfo = pointsInfo,
                validationIssues = validationIssues,
                isZPF = isZPF,
                aiImportedRecipeInfo = aiImportedRecipeInfo,
            )
        }
        // Some properties were absent: go through the synthetic defaults constructor with the presence masks.
        val localConstructor: Constructor<Meal> = this.constructorRef ?: Meal::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            List::class.java,
            String::class.java,
            Boolean::class.javaPrimitiveType,
            List::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            Float::class.javaObjectType,
            Float::class.javaObjectType,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            Long::class.javaObjectType,
            FoodSourceType::class.java,
            Boolean::class.javaPrimitiveType,
            String::class.java,
            String::class.java,
            Float::class.javaObjectType,
            String::class.java,
            Long::class.javaObjectType,
            Long::class.javaObjectType,
            Boolean::class.javaPrimitiveType,
            Int::class.javaObjectType,
            Float::class.javaObjectType,
            TimeOfDay::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            FoodSourceType::class.java,
            Long::class.javaObjectType,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            List::class.java,
            Float::class.javaObjectType,
            PointsInfo::class.java,
            ValidationIssues::class.java,
            Boolean::class.javaObjectType,
            AIImportedRecipeInfo::class.java,
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER,
        ).also { this.constructorRef = it }
        // Arguments follow the parameter order of the constructor lookup above: the 44 Meal
        // parameters, with null in the keyless list's slot, then both masks, then null for the
        // DefaultConstructorMarker slot. Each set bit makes the constructor substitute that
        // parameter's default for the placeholder passed. Exceptions thrown inside the constructor
        // surface wrapped in InvocationTargetException.
        return localConstructor.newInstance(
            memberId,
            note,
            items,
            description,
            isAuthor_,
            images_,
            swap,
            flavorBoost,
            restaurantTip,
            glpServings,
            proteinGrams,
            id,
            uuid,
            versionId,
            name,
            sourceId,
            sourceType,
            isFavorite,
            favoriteEntryId,
            portionId,
            quantity,
            portionName,
            portionTypeId,
            sourcePortionId,
            isActive,
            points,
            pointsPrecise,
            timeOfDay,
            mealName,
            mealId,
            mealVersionId,
            mealSourceType,
            mealSourceId,
            displayName,
            servingDesc,
            trackedDate,
            localId,
            planItemId,
            null,
            vegetableServings,
            pointsInfo,
            validationIssues,
            isZPF,
            aiImportedRecipeInfo,
            mask0,
            mask1,
            null,
        )
    }

    /**
     * Writes every key in table order, including null values; whether name/null pairs actually
     * appear depends on the writer's serializeNulls setting. The keyless list parameter is never
     * written, so a round trip restores it to its default.
     */
    override fun toJson(writer: JsonWriter, value_: Meal?) {
        // A null Meal is refused rather than written as JSON null; wrapping the adapter with
        // nullSafe() allows it.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("memberId")
        nullableStringAdapter.toJson(writer, value_.memberId)
        writer.name("note")
        nullableStringAdapter.toJson(writer, value_.note)
        writer.name("items")
        listOfMealItemAdapter.toJson(writer, value_.items)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("isAuthor")
        booleanAdapter.toJson(writer, value_.isAuthor)
        writer.name("images")
        nullableListOfRecipeImageAdapter.toJson(writer, value_.images)
        writer.name("swap")
        nullableStringAdapter.toJson(writer, value_.swap)
        writer.name("flavorBoost")
        nullableStringAdapter.toJson(writer, value_.flavorBoost)
        writer.name("restaurantTip")
        nullableStringAdapter.toJson(writer, value_.restaurantTip)
        writer.name("glpServings")
        nullableFloatAdapter.toJson(writer, value_.glpServings)
        writer.name("proteinGrams")
        nullableFloatAdapter.toJson(writer, value_.proteinGrams)
        writer.name("_id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("uuid")
        nullableStringAdapter.toJson(writer, value_.uuid)
        writer.name("versionId")
        nullableStringAdapter.toJson(writer, value_.versionId)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("sourceId")
        nullableLongAdapter.toJson(writer, value_.sourceId)
        writer.name("sourceType")
        nullableFoodSourceTypeAdapter.toJson(writer, value_.sourceType)
        writer.name("isFavorite")
        booleanAdapter.toJson(writer, value_.isFavorite)
        writer.name("favoriteEntryId")
        nullableStringAdapter.toJson(writer, value_.favoriteEntryId)
        writer.name("portionId")
        nullableStringAdapter.toJson(writer, value_.portionId)
        // quantity is written under portionSize, mirroring table position 20 in fromJson.
        writer.name("portionSize")
        nullableFloatAdapter.toJson(writer, value_.quantity)
        writer.name("portionName")
        nullableStringAdapter.toJson(writer, value_.portionName)
        writer.name("portionTypeId")
        nullableLongAdapter.toJson(writer, value_.portionTypeId)
        writer.name("sourcePortionId")
        nullableLongAdapter.toJson(writer, value_.sourcePortionId)
        writer.name("isActive")
        booleanAdapter.toJson(writer, value_.isActive)
        writer.name("points")
        nullableIntAdapter.toJson(writer, value_.points)
        writer.name("pointsPrecise")
        nullableFloatAdapter.toJson(writer, value_.pointsPrecise)
        writer.name("timeOfDay")
        nullableTimeOfDayAdapter.toJson(writer, value_.timeOfDay)
        writer.name("mealName")
        nullableStringAdapter.toJson(writer, value_.mealName)
        writer.name("mealId")
        nullableStringAdapter.toJson(writer, value_.mealId)
        writer.name("mealVersionId")
        nullableStringAdapter.toJson(writer, value_.mealVersionId)
        writer.name("mealSourceType")
        nullableFoodSourceTypeAdapter.toJson(writer, value_.mealSourceType)
        // mealSourceId goes out under sourceMealId, matching table position 32.
        writer.name("sourceMealId")
        nullableLongAdapter.toJson(writer, value_.mealSourceId)
        writer.name("_displayName")
        nullableStringAdapter.toJson(writer, value_.displayName)
        writer.name("_servingDesc")
        nullableStringAdapter.toJson(writer, value_.servingDesc)
        writer.name("trackedDate")
        nullableStringAdapter.toJson(writer, value_.trackedDate)
        writer.name("localId")
        nullableStringAdapter.toJson(writer, value_.localId)
        writer.name("planItemId")
        nullableStringAdapter.toJson(writer, value_.planItemId)
        writer.name("vegetableServings")
        nullableFloatAdapter.toJson(writer, value_.vegetableServings)
        writer.name("pointsInfo")
        nullablePointsInfoAdapter.toJson(writer, value_.pointsInfo)
        writer.name("validationIssues")
        nullableValidationIssuesAdapter.toJson(writer, value_.validationIssues)
        writer.name("isZPF")
        nullableBooleanAdapter.toJson(writer, value_.isZPF)
        // Capitalized key matching the table entry, so fromJson reads back what this writes.
        writer.name("AIImportedRecipeInfo")
        nullableAIImportedRecipeInfoAdapter.toJson(writer, value_.aiImportedRecipeInfo)
        writer.endObject()
    }
}
