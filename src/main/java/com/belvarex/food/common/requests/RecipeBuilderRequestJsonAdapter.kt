/*
 * Converts RecipeBuilderRequest to and from JSON with Moshi, using one delegate adapter per
 * property type, each resolved once from the Moshi instance. fromJson matches each key against a
 * fixed option list and records in a bitmask which defaulted properties appeared. It then builds
 * the object through the primary constructor, or, when a default is needed, through a reflected
 * default-argument constructor cached in a field. toJson writes every property back in declaration
 * order.
 */
package com.belvarex.food.common.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.belvarex.food.common.model.AIImportedRecipeInfo
import com.belvarex.food.common.model.BuilderItems
import com.belvarex.food.recipes.model.Difficulty
import com.belvarex.food.recipes.model.Instruction
import java.lang.reflect.Constructor

class RecipeBuilderRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RecipeBuilderRequest>() {
    @Volatile
    private var constructorRef: Constructor<RecipeBuilderRequest>? = null

    /**
     * The key order here fixes the indices that selectName returns, so the when branches in
     * fromJson (0 for name through 12 for aiImportedRecipeInfo) must stay aligned with this list.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("name", "description", "note", "isAuthor", "isBlended",
            "preparationTime", "cookTime", "totalTime", "servingSize", "ingredients",
            "instructions", "difficultyLevel", "aiImportedRecipeInfo")

    /**
     * Shared by every required String property. When it returns null for a JSON null, fromJson
     * turns that into an unexpected-null error.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "name")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "description")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "isAuthor")

    /**
     * One Int delegate serves all four numeric properties, so a JSON null on any of them is
     * rejected the same way.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "preparationTime")

    /**
     * The list type is built with Types so the delegate decodes each element as BuilderItems, not
     * as a raw map.
     */
    private val listOfBuilderItemsAdapter: JsonAdapter<List<BuilderItems>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, BuilderItems::class.java),
                    emptySet(), "ingredients")

    private val nullableListOfInstructionAdapter: JsonAdapter<List<Instruction>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Instruction::class.java),
                    emptySet(), "instructions")

    private val nullableDifficultyAdapter: JsonAdapter<Difficulty?> =
            moshi.adapter(Difficulty::class.java, emptySet(), "difficultyLevel")

    private val nullableAIImportedRecipeInfoAdapter: JsonAdapter<AIImportedRecipeInfo?> =
            moshi.adapter(AIImportedRecipeInfo::class.java, emptySet(), "aiImportedRecipeInfo")

    /**
     * The 42 only presizes the builder; the result is a fixed label naming the adapted class.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("RecipeBuilderRequest").append(')') }

    /**
     * Reads each key into a nullable local and clears mask bits for defaulted keys, then validates
     * required locals while calling a constructor.
     */
    override fun fromJson(reader: JsonReader): RecipeBuilderRequest {
        var name: String? = null
        var description: String? = null
        var note: String? = null
        var isAuthor: Boolean? = null
        var isBlended: Boolean? = null
        var preparationTime: Int? = null
        var cookTime: Int? = null
        var totalTime: Int? = null
        var servingSize: Int? = null
        var ingredients: List<BuilderItems>? = null
        var instructions: List<Instruction>? = null
        var difficultyLevel: Difficulty? = null
        var aiImportedRecipeInfo: AIImportedRecipeInfo? = null
        // Starts with all bits set. Each defaulted property that appears clears the bit at its
        // parameter index: description 1 → 0x2, note 2 → 0x4, difficultyLevel 11 → 0x800,
        // aiImportedRecipeInfo 12 → 0x1000. A bit still set later tells the default-argument
        // constructor to use that parameter's default.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for a required property fails here at once. An absent
                    // key is reported only after the object ends, through missingProperty.
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                            "name", reader)
                }
                1 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    // The bit is cleared even when the value read is null, because an explicit
                    // null replaces the default like any other value. A repeated key overwrites
                    // the earlier value.
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    note = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    isAuthor = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isAuthor",
                            "isAuthor", reader)
                }
                4 -> {
                    isBlended = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isBlended",
                            "isBlended", reader)
                }
                5 -> {
                    preparationTime = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("preparationTime",
                            "preparationTime", reader)
                }
                6 -> {
                    cookTime = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cookTime",
                            "cookTime", reader)
                }
                7 -> {
                    totalTime = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalTime",
                            "totalTime", reader)
                }
                8 -> {
                    servingSize = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("servingSize",
                            "servingSize", reader)
                }
                9 -> {
                    ingredients = listOfBuilderItemsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ingredients",
                            "ingredients", reader)
                }
                10 -> {
                    // instructions has no default, so it gets no mask bit. If the key is absent,
                    // the local stays null and is passed as null.
                    instructions = nullableListOfInstructionAdapter.fromJson(reader)
                }
                11 -> {
                    difficultyLevel = nullableDifficultyAdapter.fromJson(reader)
                    mask = mask and 0x800.inv()
                }
                12 -> {
                    aiImportedRecipeInfo = nullableAIImportedRecipeInfoAdapter.fromJson(reader)
                    mask = mask and 0x1000.inv()
                }
                -1 -> {
                    // -1 means the key is not in options and has not been consumed, so the name
                    // and then its whole value are skipped; unknown fields are ignored instead of
                    // failing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xFFFFE7F9 is -1 with exactly the four default bits cleared, meaning every defaulted
        // property appeared, so the primary constructor runs with no reflection. Example: JSON
        // lacking only "note" leaves 0x4 set, giving mask 0xFFFFE7FD, and the else branch runs.
        if (mask == 0xFFFFE7F9.toInt()) {
            return RecipeBuilderRequest(
                    name = name ?: throw Util.missingProperty("name", "name", reader),
                    isAuthor = isAuthor ?: throw Util.missingProperty("isAuthor", "isAuthor",
                            reader),
                    isBlended = isBlended ?: throw Util.missingProperty("isBlended", "isBlended",
                            reader),
                    preparationTime = preparationTime ?: throw
                    Util.missingProperty("preparationTime", "preparationTime", reader),
                    cookTime = cookTime ?: throw Util.missingProperty("cookTime", "cookTime",
                            reader),
                    totalTime = totalTime ?: throw Util.missingProperty("totalTime", "totalTime",
                            reader),
                    servingSize = servingSize ?: throw Util.missingProperty("servingSize",
                            "servingSize", reader),
                    ingredients = ingredients ?: throw Util.missingProperty("ingredients",
                            "ingredients", reader),
                    description = description,
                    note = note,
                    instructions = instructions,
                    difficultyLevel = difficultyLevel,
                    aiImportedRecipeInfo = aiImportedRecipeInfo
            )
        } else {
            // Defaults were used: go through the synthetic constructor that takes the default mask
            val constructor: Constructor<RecipeBuilderRequest> = this.constructorRef
                    ?: RecipeBuilderRequest::class.java.getDeclaredConstructor(
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            Boolean::class.javaPrimitiveType,
                            Boolean::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            List::class.java,
                            List::class.java,
                            Difficulty::class.java,
                            AIImportedRecipeInfo::class.java,
                            Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this.constructorRef = it }
            // Arguments follow the declared parameter order, then the mask, then null in the
            // DEFAULT_CONSTRUCTOR_MARKER slot. Missing required properties still throw
            // missingProperty before the constructor is invoked.
            return constructor.newInstance(
                    name ?: throw Util.missingProperty("name", "name", reader),
                    description,
                    note,
                    isAuthor?.let { it } ?: throw Util.missingProperty("isAuthor", "isAuthor",
                            reader),
                    isBlended?.let { it } ?: throw Util.missingProperty("isBlended", "isBlended",
                            reader),
                    preparationTime?.let { it } ?: throw Util.missingProperty("preparationTime",
                            "preparationTime", reader),
                    cookTime ?: throw Util.missingProperty("cookTime", "cookTime", reader),
                    totalTime ?: throw Util.missingProperty("totalTime", "totalTime", reader),
                    servingSize?.let { it } ?: throw Util.missingProperty("servingSize",
                            "servingSize", reader),
                    ingredients ?: throw Util.missingProperty("ingredients", "ingredients", reader),
                    instructions,
                    difficultyLevel,
                    aiImportedRecipeInfo,
                    mask,
                    null
            )
        }
    }

    /**
     * Writes all thirteen keys in declaration order. Null-valued properties go through the
     * nullable delegates, and the writer's null-serialization setting decides whether those pairs
     * appear in the output.
     */
    override fun toJson(writer: JsonWriter, value_: RecipeBuilderRequest?) {
        // A null request is rejected rather than written as JSON null; a nullSafe() wrapper
        // handles null before this method is reached.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("note")
        nullableStringAdapter.toJson(writer, value_.note)
        writer.name("isAuthor")
        booleanAdapter.toJson(writer, value_.isAuthor)
        writer.name("isBlended")
        booleanAdapter.toJson(writer, value_.isBlended)
        writer.name("preparationTime")
        intAdapter.toJson(writer, value_.preparationTime)
        writer.name("cookTime")
        intAdapter.toJson(writer, value_.cookTime)
        writer.name("totalTime")
        intAdapter.toJson(writer, value_.totalTime)
        writer.name("servingSize")
        intAdapter.toJson(writer, value_.servingSize)
        writer.name("ingredients")
        listOfBuilderItemsAdapter.toJson(writer, value_.ingredients)
        writer.name("instructions")
        nullableListOfInstructionAdapter.toJson(writer, value_.instructions)
        writer.name("difficultyLevel")
        nullableDifficultyAdapter.toJson(writer, value_.difficultyLevel)
        writer.name("aiImportedRecipeInfo")
        nullableAIImportedRecipeInfoAdapter.toJson(writer, value_.aiImportedRecipeInfo)
        // Closes the object opened by beginObject; every property write above must sit between the
        // two calls.
        writer.endObject()
    }
}
