/*
 * Moshi adapter that turns JSON objects into RecipeCardTemplate instances and writes them back.
 * fromJson matches each key against a fixed name table, reads the value with a per-type adapter
 * built once in the constructor, and records which optional keys appeared in a bitmask. The mask
 * then decides between calling the primary constructor directly and calling the Kotlin synthetic
 * constructor so that defaults fill absent keys. That synthetic constructor is looked up by
 * reflection once and cached. toJson writes the nine properties in a fixed order.
 */
package com.belvarex.space.mydaysummary.mydaytemplate.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.belvarex.analytics.Gruid
import java.lang.reflect.Constructor

/**
 * Moshi adapter for [RecipeCardTemplate].
 */
class RecipeCardTemplateJsonAdapter(moshi: Moshi) : JsonAdapter<RecipeCardTemplate>() {

    public override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("RecipeCardTemplate").append(')') }

    /**
     * The position of each name here is the index selectName returns, so this order must match the
     * when branches 0 to 8 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("contentData", "contentType",
        "contentUUID", "spaceSlug", "projectSlug", "order", "tags", "gruid", "requestId")

    private val recipeCardContentDataAdapter: JsonAdapter<RecipeCardContentData?> =
        moshi.adapter(RecipeCardContentData::class.java, emptySet(), "contentData")

    private val nullableMyDayCardsTemplateTypeAdapter: JsonAdapter<MyDayCardsTemplateType?> =
        moshi.adapter(MyDayCardsTemplateType::class.java, emptySet(), "contentType")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "contentUUID")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "order")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
            "tags")

    private val nullableGruidAdapter: JsonAdapter<Gruid?> =
        moshi.adapter(Gruid::class.java, emptySet(), "gruid")

    @Volatile
    private var constructorRef: Constructor<RecipeCardTemplate>? = null

    override fun fromJson(reader: JsonReader): RecipeCardTemplate {
        // Starts with every bit set, meaning every default is still to be applied. Bits 1 to 8
        // stand for contentType through requestId and are cleared as each key is read. Bit 0
        // (contentData) is never cleared because that parameter has no default.
        var mask0 = -1
        var contentData: RecipeCardContentData? = null
        var contentType: MyDayCardsTemplateType? = null
        var contentUUID: String? = null
        var spaceSlug: String? = null
        var projectSlug: String? = null
        // This 0 only reaches the constructor if an "order" key was read; otherwise its mask bit
        // stays set and the default of -1 is used.
        var order: Int = 0
        var tags: List<String>? = null
        var gruid: Gruid? = null
        var requestId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for contentData fails here, while a missing key fails later with
                    // a missing-property error.
                    contentData = recipeCardContentDataAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("contentData", "contentData", reader)
                }
                1 -> {
                    contentType = nullableMyDayCardsTemplateTypeAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    contentUUID = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    spaceSlug = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    projectSlug = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    // order is a non-null Int, so a JSON null is rejected instead of being stored.
                    order = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("order",
                        "order", reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    tags = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    gruid = nullableGruidAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    requestId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are dropped without changing the mask.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffe01 means bits 1 to 8 are all cleared, so all eight optional keys were present.
        // For example, a JSON object without "tags" leaves bit 0x40 set and takes the else branch.
        return if (mask0 == 0xfffffe01.toInt()) {
            // All optional properties were present, so the primary constructor can be used.
            RecipeCardTemplate(
                contentData = contentData ?: throw Util.missingProperty("contentData",
                    "contentData", reader),
                contentType = contentType,
                contentUUID = contentUUID,
                spaceSlug = spaceSlug,
                projectSlug = projectSlug,
                order = order,
                tags = tags,
                gruid = gruid,
                requestId = requestId
            )
        } else {
            // Some properties are missing; the synthetic constructor applies their defaults.
            val localConstructor: Constructor<RecipeCardTemplate> = constructorRef ?:
                  RecipeCardTemplate::class.java.getDeclaredConstructor(RecipeCardContentData::class.java,
                  MyDayCardsTemplateType::class.java, String::class.java, String::class.java,
                  String::class.java, Int::class.javaPrimitiveType, List::class.java, Gruid::class.java,
                  String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            // The mask is passed after the nine values, followed by null for the marker parameter.
            // An absent contentUUID therefore becomes "", but an explicit JSON null stays null. An
            // absent gruid is computed from contentData's action and id.
            localConstructor.newInstance(contentData ?: throw Util.missingProperty("contentData",
                "contentData", reader), contentType, contentUUID, spaceSlug, projectSlug, order,
                tags, gruid, requestId, mask0, null)
        }
    }

    /**
     * A null template is rejected rather than written as JSON null. Null-valued properties are
     * passed to the writer like any other value, and the writer's serializeNulls setting decides
     * whether they appear in the output.
     */
    override fun toJson(writer: JsonWriter, value_: RecipeCardTemplate?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("contentData")
        recipeCardContentDataAdapter.toJson(writer, value_.contentData)
        writer.name("contentType")
        nullableMyDayCardsTemplateTypeAdapter.toJson(writer, value_.contentType)
        writer.name("contentUUID")
        nullableStringAdapter.toJson(writer, value_.contentUUID)
        writer.name("spaceSlug")
        nullableStringAdapter.toJson(writer, value_.spaceSlug)
        writer.name("projectSlug")
        nullableStringAdapter.toJson(writer, value_.projectSlug)
        writer.name("order")
        intAdapter.toJson(writer, value_.order)
        writer.name("tags")
        nullableListOfStringAdapter.toJson(writer, value_.tags)
        writer.name("gruid")
        nullableGruidAdapter.toJson(writer, value_.gruid)
        writer.name("requestId")
        nullableStringAdapter.toJson(writer, value_.requestId)
        writer.endObject()
    }
}
