/*
 * Converts RecipeBuilderRequest to and from JSON with Moshi, handing each property to an adapter
 * resolved once from the Moshi instance at construction. fromJson reads the object's keys into
 * local nullable slots and records in a bit mask which defaulted properties appeared. It then
 * builds the request through the primary constructor, or through a cached reflective defaults
 * constructor when some defaulted key was absent. toJson writes all thirteen properties in a fixed
 * order. The only state shared between calls is the lazily cached constructor.
 */
package com.belvarex.e2etrackingflow.data.models.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.belvarex.e2etrackingflow.data.models.BuilderItems
import com.belvarex.e2etrackingflow.data.models.Difficulty
import com.belvarex.e2etrackingflow.data.models.Instruction
import com.belvarex.food.common.model.AIImportedRecipeInfo
import java.lang.reflect.Constructor

/**
 * Moshi is used only to resolve property adapters here, so construction fails if Moshi cannot
 * supply an adapter for BuilderItems, Instruction, Difficulty or AIImportedRecipeInfo.
 */
class RecipeBuilderRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RecipeBuilderRequest>() {
    /**
     * Key order fixes the indices selectName returns, from 0 for "name" to 12 for
     * "AIImportedRecipeInfo". The when branches in fromJson rely on that mapping, so reordering or
     * inserting a key means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "description",
            "note", "isAuthor", "isBlended", "preparationTime", "cookTime", "totalTime",
            "servingSize", "ingredients", "instructions", "difficultyLevel",
            "AIImportedRecipeInfo")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "name")

    /**
     * Shared by description and note; JSON null comes back as Kotlin null and is stored as is.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "description")

    /**
     * One primitive Boolean adapter serves both isAuthor and isBlended; the trailing name argument
     * only labels the lookup for Moshi's error reporting.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isAuthor")

    /**
     * Shared by preparationTime, cookTime, totalTime and servingSize; a JSON null for any of them
     * is rejected in fromJson.
     */
    private val intAdapter: JsonAdapter<Int> =
            moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "preparationTime")

    /**
     * The List element type is built with Types.newParameterizedType because List<BuilderItems>
     * erases to a plain List at runtime.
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
            moshi.adapter(AIImportedRecipeInfo::class.java, emptySet(), "AIImportedRecipeInfo")

    @Volatile
    private var constructorRef: Constructor<RecipeBuilderRequest>? = null

    /**
     * 42 is only the StringBuilder's starting capacity; the result is the label shown when the
     * adapter is printed.
     */
    override fun toString(): String = buildString(42) {
            append("GeneratedJsonAdapter(").append("RecipeBuilderRequest").append(')') }

    /**
     * If a key repeats, the last value wins. A non-nullable property given JSON null throws
     * unexpectedNull at once. One never given throws missingProperty after the object is closed.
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
        var AIImportedRecipeInfo: AIImportedRecipeInfo? = null
        // Every bit starts set. Bits 1, 2, 11 and 12 match the constructor positions of
        // description, note, difficultyLevel and AIImportedRecipeInfo, and each is cleared when
        // its key is read, so a bit still set means "use the declared default".
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> name = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("name", "name", reader)
                1 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    // The bit is cleared even when the JSON value is null, so an explicit null and
                    // an absent key both yield null, though by different constructors.
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }
                2 -> {
                    note = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFB.toInt()
                }
                3 -> isAuthor = booleanAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("isAuthor", "isAuthor", reader)
                4 -> isBlended = booleanAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("isBlended", "isBlended", reader)
                5 -> preparationTime = intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("preparationTime", "preparationTime", reader)
                6 -> cookTime = intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("cookTime", "cookTime", reader)
                7 -> totalTime = intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("totalTime", "totalTime", reader)
                8 -> servingSize = intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("servingSize", "servingSize", reader)
                9 -> ingredients = listOfBuilderItemsAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("ingredients", "ingredients", reader)
                // instructions has no default, so reading it leaves mask0 untouched; if the key is
                // absent, instructions stays null.
                10 -> instructions = nullableListOfInstructionAdapter.fromJson(reader)
                11 -> {
                    difficultyLevel = nullableDifficultyAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFF7FF.toInt()
                }
                12 -> {
                    AIImportedRecipeInfo = nullableAIImportedRecipeInfoAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFEFFF.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue discards a whole nested object or array as well as a scalar, so
                    // unknown keys never fail the read.
                    reader.skipValue()
                }
            }
        }
        // endObject runs before any missing-property check, so a missing key is reported only
        // after the whole object has been consumed.
        reader.endObject()
        // 0xFFFFE7F9 is -1 with exactly bits 1, 2, 11 and 12 cleared, which is reached only when
        // all four defaulted keys appeared. For example, JSON lacking only note leaves bit 2 set,
        // giving 0xFFFFE7FD, and falls to the reflective branch.
        if (mask0 == 0xFFFFE7F9.toInt()) {
            return RecipeBuilderRequest(
                name = name ?: throw Util.missingProperty("name", "name", reader),
                description = description,
                note = note,
                isAuthor = isAuthor ?: throw Util.missingProperty("isAuthor", "isAuthor", reader),
                isBlended = isBlended ?: throw Util.missingProperty("isBlended", "isBlended",
                reader),
                preparationTime = preparationTime ?: throw Util.missingProperty("preparationTime",
                "preparationTime", reader),
                cookTime = cookTime ?: throw Util.missingProperty("cookTime", "cookTime", reader),
                totalTime = totalTime ?: throw Util.missingProperty("totalTime", "totalTime",
                reader),
                servingSize = servingSize ?: throw Util.missingProperty("servingSize",
                "servingSize", reader),
                ingredients = ingredients ?: throw Util.missingProperty("ingredients",
                "ingredients", reader),
                instructions = instructions,
                difficultyLevel = difficultyLevel,
                AIImportedRecipeInfo = AIImportedRecipeInfo
            )
        } else {
            // The parameter list mirrors the thirteen properties, followed by the Int mask and the
            // DefaultConstructorMarker that Kotlin appends to constructors with default arguments.
            // It must change whenever RecipeBuilderRequest's parameters change.
            @Suppress("UNCHECKED_CAST")
            val localConstructor = constructorRef ?:
                    RecipeBuilderRequest::class.java.getDeclaredConstructor(String::class.java,
                            String::class.java, String::class.java, Boolean::class.javaPrimitiveType,
                            Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType, List::class.java, List::class.java,
                            Difficulty::class.java,
                            com.belvarex.food.common.model.AIImportedRecipeInfo::class.java,
                            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { constructorRef = it }
            // Passing mask0 makes the constructor substitute the declared default for each
            // defaulted parameter whose bit is still set; the trailing null fills the marker slot.
            return localConstructor.newInstance(
                name ?: throw Util.missingProperty("name", "name", reader),
                description,
                note,
                isAuthor ?: throw Util.missingProperty("isAuthor", "isAuthor", reader),
                isBlended ?: throw Util.missingProperty("isBlended", "isBlended", reader),
                preparationTime ?: throw Util.missingProperty("preparationTime",
                "preparationTime", reader),
                cookTime ?: throw Util.missingProperty("cookTime", "cookTime", reader),
                totalTime ?: throw Util.missingProperty("totalTime", "totalTime", reader),
                servingSize ?: throw Util.missingProperty("servingSize", "servingSize", reader),
                ingredients ?: throw Util.missingProperty("ingredients", "ingredients", reader),
                instructions,
                difficultyLevel,
                AIImportedRecipeInfo,
                mask0,
                null
            )
        }
    }

    /**
     * A null value throws instead of being written as JSON null, so callers that need nulls must
     * wrap this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: RecipeBuilderRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written, null-valued ones included. Whether a null property reaches the
        // output depends on the JsonWriter's serializeNulls setting.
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
        writer.name("AIImportedRecipeInfo")
        nullableAIImportedRecipeInfoAdapter.toJson(writer, value_.AIImportedRecipeInfo)
        writer.endObject()
    }
}
