/*
 * Converts Recipe objects to and from JSON objects for Moshi, using one delegate adapter per
 * property type. Reading walks the object's names through a fixed option table and stores each
 * value in a local. It also clears one bit per property seen, spread over two int masks. The masks
 * then decide between two paths: call the full primary constructor directly, or call a
 * reflectively found constructor that fills in defaults for the properties that were not seen.
 * Writing emits every property under the same JSON names the reader accepts, so a written Recipe
 * reads back into the same fields, and the reflective constructor is looked up once and cached in
 * a volatile field shared by all calls.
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
 * Uses the Moshi instance only to look up the delegate adapters below when the adapter is built;
 * apart from the cached constructor it keeps no state between calls.
 */
class RecipeJsonAdapter(moshi: Moshi) : JsonAdapter<Recipe>() {

    /**
     * Caches the constructor that accepts default masks; it stays null until the first read that
     * is missing at least one property. Two threads may both look it up and store it, which only
     * repeats the lookup, since either result is used the same way.
     */
    @Volatile
    private var constructorRef: Constructor<Recipe>? = null

    /**
     * Order matters: selectName returns a name's position in this table, and that position is both
     * the branch taken in fromJson and the bit cleared in the masks (positions 0-31 in mask0,
     * 32-46 as bits 0-14 of mask1). Several JSON names differ from the property they fill, for
     * example _id fills id and portionSize fills quantity; toJson writes the same spellings.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "memberId",
        "note",
        "instructions",
        "ingredients",
        "difficultyLevel",
        "isBlended",
        "isAuthor",
        "preparationTime",
        "cookTime",
        "totalTime",
        "servingSize",
        "description",
        "images",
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
        "glpServings",
        "proteinGrams",
        "AIImportedRecipeInfo"
    )
    /**
     * One String adapter serves every String property. The trailing name is a label for Moshi's
     * lookup error reporting, not a JSON key, so it says memberId even though other fields share
     * this adapter.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "memberId")
    /**
     * Non-nullable list type: a JSON null for instructions makes fromJson throw instead of storing
     * null.
     */
    private val listOfInstructionAdapter: JsonAdapter<List<Instruction>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Instruction::class.java),
        emptySet(),
        "instructions"
    )
    private val listOfIngredientAdapter: JsonAdapter<List<Ingredient>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Ingredient::class.java),
        emptySet(),
        "ingredients"
    )
    private val nullableDifficultyAdapter: JsonAdapter<Difficulty?> =
        moshi.adapter(Difficulty::class.java, emptySet(), "difficultyLevel")
    /**
     * Non-null Boolean adapter shared by isBlended, isAuthor, isFavorite and isActive; a JSON null
     * for any of them is rejected in fromJson.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "isBlended")
    /**
     * Boxed Int so that a JSON null becomes a null Kotlin value; shared by the three timing
     * fields, servingSize and points.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "_preparationTime")
    private val nullableListOfRecipeImageAdapter: JsonAdapter<List<RecipeImage>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, RecipeImage::class.java),
        emptySet(),
        "images"
    )
    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "sourceId")
    private val nullableFoodSourceTypeAdapter: JsonAdapter<FoodSourceType?> =
        moshi.adapter(FoodSourceType::class.java, emptySet(), "sourceType")
    /**
     * Boxed Float shared by quantity, pointsPrecise, vegetableServings, glpServings and
     * proteinGrams, so each may be null.
     */
    private val nullableFloatAdapter: JsonAdapter<Float?> =
        moshi.adapter(Float::class.javaObjectType, emptySet(), "quantity")
    private val nullableTimeOfDayAdapter: JsonAdapter<TimeOfDay?> =
        moshi.adapter(TimeOfDay::class.java, emptySet(), "timeOfDay")
    private val nullablePointsInfoAdapter: JsonAdapter<PointsInfo?> =
        moshi.adapter(PointsInfo::class.java, emptySet(), "pointsInfo")
    private val nullableValidationIssuesAdapter: JsonAdapter<ValidationIssues?> =
        moshi.adapter(ValidationIssues::class.java, emptySet(), "validationIssues")
    /**
     * Kept separate from booleanAdapter because isZPF is nullable: here a JSON null is stored as
     * null instead of throwing.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isZPF")
    private val nullableAIImportedRecipeInfoAdapter: JsonAdapter<AIImportedRecipeInfo?> =
        moshi.adapter(AIImportedRecipeInfo::class.java, emptySet(), "aiImportedRecipeInfo")

    /**
     * Expects the reader to be positioned at a JSON object; beginObject fails on anything else,
     * including a top-level null, so nullable callers need nullSafe(). Properties missing from the
     * object are not set to null here; through the mask path below they keep the constructor's
     * defaults. A name that appears twice keeps its last value, because its branch just runs
     * again.
     */
    override fun fromJson(reader: JsonReader): Recipe {
        var memberId: String? = null
        var note: String? = null
        var instructions: List<Instruction>? = null
        var ingredients: List<Ingredient>? = null
        var difficultyLevel: Difficulty? = null
        // Primitive Booleans start as false. That value only decides the result when the matching
        // mask bit was cleared; otherwise the mask tells the default-taking constructor to use
        // Recipe's default instead.
        var isBlended: Boolean = false
        var isAuthor: Boolean = false
        var preparationTime: Int? = null
        var cookTime: Int? = null
        var totalTime: Int? = null
        var servingSize: Int? = null
        var description: String? = null
        var images: List<RecipeImage>? = null
        var id: String? = null
        var uuid: String? = null
        var versionId: String? = null
        var name: String? = null
        var sourceId: Long? = null
        var sourceType: FoodSourceType? = null
        var isFavorite: Boolean = false
        var favoriteEntryId: String? = null
        var portionId: String? = null
        // Filled from the JSON name portionSize, not quantity.
        var quantity: Float? = null
        var portionName: String? = null
        var portionTypeId: Long? = null
        var sourcePortionId: Long? = null
        var isActive: Boolean = false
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
        var glpServings: Float? = null
        var proteinGrams: Float? = null
        var aiImportedRecipeInfo: AIImportedRecipeInfo? = null

        // A cleared bit marks a property read from JSON; properties whose bit stays set
        // take the constructor's default value.
        var mask0 = -1
        // mask1 uses only bits 0-14, for positions 32-46; its top 17 bits stay set on every path,
        // which the fast-path check relies on.
        var mask1 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // Example: for "cookTime" selectName returns 8, so cookTime is read and the 0xfffffeff
            // mask clears bit 8 (0x100) in mask0.
            when (reader.selectName(options)) {
                0 -> {
                    memberId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    note = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                // instructions and ingredients reject a JSON null with a JsonDataException that
                // names the field and the reader path. Their bits are cleared only after a
                // non-null list was stored.
                2 -> {
                    instructions = listOfInstructionAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "instructions",
                            "instructions",
                            reader
                        )
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    ingredients = listOfIngredientAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("ingredients", "ingredients", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    difficultyLevel = nullableDifficultyAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                // The four non-null Boolean branches fail the same way on a JSON null, so a flag
                // that is present but null never falls back to a default.
                5 -> {
                    isBlended = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isBlended", "isBlended", reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    isAuthor = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isAuthor", "isAuthor", reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    preparationTime = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    cookTime = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    totalTime = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    servingSize = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    images = nullableListOfRecipeImageAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }
                // The JSON key _id fills the id property at position 13.
                13 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffdfff.toInt()
                }
                14 -> {
                    uuid = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffbfff.toInt()
                }
                15 -> {
                    versionId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffff7fff.toInt()
                }
                16 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffeffff.toInt()
                }
                17 -> {
                    sourceId = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffdffff.toInt()
                }
                18 -> {
                    sourceType = nullableFoodSourceTypeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffbffff.toInt()
                }
                19 -> {
                    isFavorite = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isFavorite", "isFavorite", reader)
                    mask0 = mask0 and 0xfff7ffff.toInt()
                }
                20 -> {
                    favoriteEntryId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffefffff.toInt()
                }
                21 -> {
                    portionId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffdfffff.toInt()
                }
                // JSON portionSize at position 22 is stored as quantity and clears bit 22.
                22 -> {
                    quantity = nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffbfffff.toInt()
                }
                23 -> {
                    portionName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xff7fffff.toInt()
                }
                24 -> {
                    portionTypeId = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfeffffff.toInt()
                }
                25 -> {
                    sourcePortionId = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfdffffff.toInt()
                }
                26 -> {
                    isActive = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isActive", "isActive", reader)
                    mask0 = mask0 and 0xfbffffff.toInt()
                }
                27 -> {
                    points = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xf7ffffff.toInt()
                }
                28 -> {
                    pointsPrecise = nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and 0xefffffff.toInt()
                }
                29 -> {
                    timeOfDay = nullableTimeOfDayAdapter.fromJson(reader)
                    mask0 = mask0 and 0xdfffffff.toInt()
                }
                30 -> {
                    mealName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xbfffffff.toInt()
                }
                31 -> {
                    mealId = nullableStringAdapter.fromJson(reader)
                    // Bit 31 is the sign bit, and 0x7fffffff already fits in an Int, so no toInt()
                    // is needed here; after this branch mask0 has no unused bits.
                    mask0 = mask0 and 0x7fffffff
                }
                32 -> {
                    mealVersionId = nullableStringAdapter.fromJson(reader)
                    // From position 32 the bits restart at bit 0 of mask1, so position n clears
                    // bit n - 32; mealVersionId at 32 clears bit 0.
                    mask1 = mask1 and 0xfffffffe.toInt()
                }
                33 -> {
                    mealSourceType = nullableFoodSourceTypeAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffffd.toInt()
                }
                34 -> {
                    // The JSON name sourceMealId fills mealSourceId.
                    mealSourceId = nullableLongAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffffb.toInt()
                }
                35 -> {
                    displayName = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffff7.toInt()
                }
                36 -> {
                    servingDesc = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffffffef.toInt()
                }
                37 -> {
                    trackedDate = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffffffdf.toInt()
                }
                38 -> {
                    localId = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffffffbf.toInt()
                }
                39 -> {
                    planItemId = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffffff7f.toInt()
                }
                40 -> {
                    vegetableServings = nullableFloatAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffeff.toInt()
                }
                41 -> {
                    pointsInfo = nullablePointsInfoAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffdff.toInt()
                }
                42 -> {
                    validationIssues = nullableValidationIssuesAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffbff.toInt()
                }
                43 -> {
                    isZPF = nullableBooleanAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffff7ff.toInt()
                }
                44 -> {
                    glpServings = nullableFloatAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffffefff.toInt()
                }
                45 -> {
                    proteinGrams = nullableFloatAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffffdfff.toInt()
                }
                46 -> {
                    aiImportedRecipeInfo = nullableAIImportedRecipeInfoAdapter.fromJson(reader)
                    // Position 46, the last one, clears bit 14 of mask1; the capitalized JSON key
                    // AIImportedRecipeInfo fills aiImportedRecipeInfo.
                    mask1 = mask1 and 0xffffbfff.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well as the name keeps the reader aligned on the next
                    // name, so unknown keys never fail the read.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace and leaves the reader just after this object for the caller.
        reader.endObject()
        // When all 47 bits are cleared, every property appeared: mask0 becomes 0 and mask1 keeps
        // only its unused top 17 bits, 0xffff8000. Any missing name leaves a bit set; for example,
        // a JSON object without cookTime ends with mask0 == 0x100, and control falls through to
        // the reflective path.
        if (mask0 == 0x0 && mask1 == 0xffff8000.toInt()) {
            // Direct call without reflection. The non-null casts hold because bits 2 and 3 are
            // cleared only after a non-null list was stored.
            return Recipe(
                memberId = memberId,
                note = note,
                instructions = instructions as List<Instruction>,
                ingredients = ingredients as List<Ingredient>,
                difficultyLevel = difficultyLevel,
                isBlended = isBlended,
                isAuthor = isAuthor,
                _preparationTime = preparationTime,
                _cookTime = cookTime,
                _totalTime = totalTime,
                _servingSize = servingSize,
                description = description,
                images = images,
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
                glpServings = glpServings,
                proteinGrams = proteinGrams,
                aiImportedRecipeInfo = aiImportedRecipeInfo
            )
        }
        // Looks up Kotlin's synthetic default-argument constructor: the 47 property types in
        // declaration order, then the two Int masks and a DefaultConstructorMarker. Non-null
        // Booleans must be primitive types and nullable ones boxed, matching Recipe's parameters.
        // If those parameters change order or type, getDeclaredConstructor throws
        // NoSuchMethodException.
        val localConstructor: Constructor<Recipe> = this.constructorRef
            ?: Recipe::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                List::class.java,
                List::class.java,
                Difficulty::class.java,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                String::class.java,
                List::class.java,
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
                Float::class.javaObjectType,
                PointsInfo::class.java,
                ValidationIssues::class.java,
                Boolean::class.javaObjectType,
                Float::class.javaObjectType,
                Float::class.javaObjectType,
                AIImportedRecipeInfo::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Passes the values, then mask0, mask1 and null for the marker; for each set bit the
        // constructor uses Recipe's default in place of the passed value. Example: an empty JSON
        // object leaves both masks at -1, so every property takes its default. Exceptions thrown
        // by the constructor body come back wrapped in InvocationTargetException.
        return localConstructor.newInstance(
            memberId,
            note,
            instructions,
            ingredients,
            difficultyLevel,
            isBlended,
            isAuthor,
            preparationTime,
            cookTime,
            totalTime,
            servingSize,
            description,
            images,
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
            vegetableServings,
            pointsInfo,
            validationIssues,
            isZPF,
            glpServings,
            proteinGrams,
            aiImportedRecipeInfo,
            mask0,
            mask1,
            null
        )
    }

    /**
     * Writes every property on each call, in the same order and under the same JSON names as the
     * option table. Null properties are still passed to their adapters; whether a name with a null
     * value appears in the output depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: Recipe?) {
        // A null Recipe is refused here; callers that need to write null wrap this adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("memberId")
        nullableStringAdapter.toJson(writer, value.memberId)
        writer.name("note")
        nullableStringAdapter.toJson(writer, value.note)
        writer.name("instructions")
        listOfInstructionAdapter.toJson(writer, value.instructions)
        writer.name("ingredients")
        listOfIngredientAdapter.toJson(writer, value.ingredients)
        writer.name("difficultyLevel")
        nullableDifficultyAdapter.toJson(writer, value.difficultyLevel)
        writer.name("isBlended")
        booleanAdapter.toJson(writer, value.isBlended)
        writer.name("isAuthor")
        booleanAdapter.toJson(writer, value.isAuthor)
        writer.name("preparationTime")
        // Reads the backing _preparationTime property and writes it as preparationTime, matching
        // position 7 of the option table; the next three timing fields follow the same pattern.
        nullableIntAdapter.toJson(writer, value._preparationTime)
        writer.name("cookTime")
        nullableIntAdapter.toJson(writer, value._cookTime)
        writer.name("totalTime")
        nullableIntAdapter.toJson(writer, value._totalTime)
        writer.name("servingSize")
        nullableIntAdapter.toJson(writer, value._servingSize)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)
        writer.name("images")
        nullableListOfRecipeImageAdapter.toJson(writer, value.images)
        writer.name("_id")
        // id is written as _id so that fromJson maps it back through position 13.
        nullableStringAdapter.toJson(writer, value.id)
        writer.name("uuid")
        nullableStringAdapter.toJson(writer, value.uuid)
        writer.name("versionId")
        nullableStringAdapter.toJson(writer, value.versionId)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("sourceId")
        nullableLongAdapter.toJson(writer, value.sourceId)
        writer.name("sourceType")
        nullableFoodSourceTypeAdapter.toJson(writer, value.sourceType)
        writer.name("isFavorite")
        booleanAdapter.toJson(writer, value.isFavorite)
        writer.name("favoriteEntryId")
        nullableStringAdapter.toJson(writer, value.favoriteEntryId)
        writer.name("portionId")
        nullableStringAdapter.toJson(writer, value.portionId)
        // quantity goes out as portionSize, the key fromJson reads into quantity.
        writer.name("portionSize")
        nullableFloatAdapter.toJson(writer, value.quantity)
        writer.name("portionName")
        nullableStringAdapter.toJson(writer, value.portionName)
        writer.name("portionTypeId")
        nullableLongAdapter.toJson(writer, value.portionTypeId)
        writer.name("sourcePortionId")
        nullableLongAdapter.toJson(writer, value.sourcePortionId)
        writer.name("isActive")
        booleanAdapter.toJson(writer, value.isActive)
        writer.name("points")
        nullableIntAdapter.toJson(writer, value.points)
        writer.name("pointsPrecise")
        nullableFloatAdapter.toJson(writer, value.pointsPrecise)
        writer.name("timeOfDay")
        nullableTimeOfDayAdapter.toJson(writer, value.timeOfDay)
        writer.name("mealName")
        nullableStringAdapter.toJson(writer, value.mealName)
        writer.name("mealId")
        nullableStringAdapter.toJson(writer, value.mealId)
        writer.name("mealVersionId")
        nullableStringAdapter.toJson(writer, value.mealVersionId)
        writer.name("mealSourceType")
        nullableFoodSourceTypeAdapter.toJson(writer, value.mealSourceType)
        // mealSourceId goes out as sourceMealId, mirroring position 34.
        writer.name("sourceMealId")
        nullableLongAdapter.toJson(writer, value.mealSourceId)
        // displayName and servingDesc keep a leading underscore in JSON, matching positions 35 and
        // 36.
        writer.name("_displayName")
        nullableStringAdapter.toJson(writer, value.displayName)
        writer.name("_servingDesc")
        nullableStringAdapter.toJson(writer, value.servingDesc)
        writer.name("trackedDate")
        nullableStringAdapter.toJson(writer, value.trackedDate)
        writer.name("localId")
        nullableStringAdapter.toJson(writer, value.localId)
        writer.name("planItemId")
        nullableStringAdapter.toJson(writer, value.planItemId)
        writer.name("vegetableServings")
        nullableFloatAdapter.toJson(writer, value.vegetableServings)
        writer.name("pointsInfo")
        nullablePointsInfoAdapter.toJson(writer, value.pointsInfo)
        writer.name("validationIssues")
        nullableValidationIssuesAdapter.toJson(writer, value.validationIssues)
        writer.name("isZPF")
        // Written through the nullable Boolean adapter, so a null isZPF is passed on as null
        // instead of failing.
        nullableBooleanAdapter.toJson(writer, value.isZPF)
        writer.name("glpServings")
        nullableFloatAdapter.toJson(writer, value.glpServings)
        writer.name("proteinGrams")
        nullableFloatAdapter.toJson(writer, value.proteinGrams)
        // The capitalized key matches position 46 of the option table, not the property name.
        writer.name("AIImportedRecipeInfo")
        nullableAIImportedRecipeInfoAdapter.toJson(writer, value.aiImportedRecipeInfo)
        writer.endObject()
    }

    /**
     * Label shown when the adapter is printed, for example in logs or while debugging.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(Recipe)"
    }
}
