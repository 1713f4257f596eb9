/*
 * Converts RecipeCardContentData to and from JSON through Moshi, handing each property to an
 * adapter for its type. fromJson reads keys in any order into locals and matches names against the
 * options table, whose indexes also serve as bit positions in mask0. After the object ends, it
 * calls the primary constructor if every defaulted property was present. Otherwise it calls the
 * reflective default-argument constructor cached in constructorRef. toJson writes all sixteen
 * properties in a fixed order.
 */
package com.belvarex.space.mydaysummary.mydaytemplate.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.belvarex.mole.data.Image
import com.belvarex.mole.data.MoleAction
import java.lang.reflect.Constructor

class RecipeCardContentDataJsonAdapter(moshi: Moshi) : JsonAdapter<RecipeCardContentData>() {
    /**
     * Key order fixes the index that selectName returns, and fromJson uses that same index both as
     * its when branch and as the bit it clears in mask0, so adding or reordering a key means
     * changing all three together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "title", "subtitle", "action", "image", "points",
        "vegetableServings", "foodId", "preparationTime", "sourceType", "versionId", "entryId",
        "isFavorite", "glpServings", "proteinGrams")

    /**
     * Non-null adapter used only for id, so a JSON null there is rejected in fromJson rather than
     * stored.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "id")

    private val nullableMyDayCardsTemplateTypeAdapter: JsonAdapter<MyDayCardsTemplateType?> =
            moshi.adapter(MyDayCardsTemplateType::class.java, emptySet(), "name")

    /**
     * Shared by every nullable String property: title, subtitle, foodId, sourceType, versionId and
     * entryId.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "title")

    private val nullableMoleActionAdapter: JsonAdapter<MoleAction?> =
            moshi.adapter(MoleAction::class.java, emptySet(), "action")

    private val nullableImageAdapter: JsonAdapter<Image?> = moshi.adapter(Image::class.java,
        emptySet(), "image")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "points")

    private val nullableFloatAdapter: JsonAdapter<Float?> =
            moshi.adapter(Float::class.javaObjectType, emptySet(), "vegetableServings")

    /**
     * Serves isFavorite, which is non-null, so fromJson turns a JSON null from this adapter into
     * an error instead of storing it.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
        emptySet(), "isFavorite")

    @Volatile
    private var constructorRef: Constructor<RecipeCardContentData>? = null

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("RecipeCardContentData").append(')')
    }

    /**
     * Keeps each property in a local until the end so the constructor can be chosen by which keys
     * appeared; a key repeated in the input keeps its last value.
     */
    override fun fromJson(reader: JsonReader): RecipeCardContentData {
        var id: String? = null
        var name: MyDayCardsTemplateType? = null
        var title: String? = null
        var subtitle: String? = null
        var action: MoleAction? = null
        var image: Image? = null
        var points: Int? = null
        var vegetableServings: Float? = null
        var foodId: String? = null
        var preparationTime: Int? = null
        var sourceType: String? = null
        var versionId: String? = null
        var entryId: String? = null
        var isFavorite: Boolean = false
        var glpServings: Float? = null
        var proteinGrams: Float? = null
        // All bits start set, meaning "use the default". Each defaulted property that is found
        // clears its own bit, from 1 for name to 15 for proteinGrams, while bit 0 (id) is never
        // cleared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for id fails at once, but a missing id is only reported after the
                // whole object is read.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
                        "id", reader)
                1 -> {
                    name = nullableMyDayCardsTemplateTypeAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }
                2 -> {
                    // The bit is cleared even when the value is null, so an explicit null is kept:
                    // title becomes null, whereas an absent title gets the "" default.
                    title = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }
                3 -> {
                    subtitle = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 3).inv()
                }
                4 -> {
                    action = nullableMoleActionAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 4).inv()
                }
                5 -> {
                    image = nullableImageAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 5).inv()
                }
                6 -> {
                    points = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 6).inv()
                }
                7 -> {
                    vegetableServings = nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 7).inv()
                }
                8 -> {
                    foodId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 8).inv()
                }
                9 -> {
                    preparationTime = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 9).inv()
                }
                10 -> {
                    sourceType = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 10).inv()
                }
                11 -> {
                    versionId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 11).inv()
                }
                12 -> {
                    entryId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 12).inv()
                }
                13 -> {
                    // Unlike the other defaulted properties, a JSON null here is an error because
                    // isFavorite is a non-null Boolean.
                    isFavorite = booleanAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("isFavorite", "isFavorite", reader)
                    mask0 = mask0 and (1 shl 13).inv()
                }
                14 -> {
                    glpServings = nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 14).inv()
                }
                15 -> {
                    proteinGrams = nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 15).inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well as the name moves the reader to the next key,
                    // even when the unknown value is a nested object or array.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every property that has a default value was present in the JSON.
        if (mask0 == 0xffff0001.toInt()) {
            // 0xffff0001 is -1 with bits 1 to 15 cleared, so this path runs only when all fifteen
            // defaulted keys appeared. For example, JSON with just id and title leaves mask0 at
            // 0xfffffffb and goes to the else branch.
            return RecipeCardContentData(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                name = name,
                title = title,
                subtitle = subtitle,
                action = action,
                image = image,
                points = points,
                vegetableServings = vegetableServings,
                foodId = foodId,
                preparationTime = preparationTime,
                sourceType = sourceType,
                versionId = versionId,
                entryId = entryId,
                isFavorite = isFavorite,
                glpServings = glpServings,
                proteinGrams = proteinGrams
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<RecipeCardContentData>? = constructorRef
            // The parameter types must match the constructor exactly: boxed Integer and Float for
            // nullable numbers, primitive boolean for isFavorite, then a primitive int mask and
            // the marker class that Kotlin appends to default-argument constructors.
            val constructorRef =
                    localConstructor ?:
                            RecipeCardContentData::class.java.getDeclaredConstructor(String::class.java,
                            MyDayCardsTemplateType::class.java, String::class.java, String::class.java,
                            MoleAction::class.java, Image::class.java, Integer::class.java,
                            Float::class.javaObjectType, String::class.java, Integer::class.java,
                            String::class.java, String::class.java, String::class.java,
                            java.lang.Boolean.TYPE, Float::class.javaObjectType, Float::class.javaObjectType,
                            Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                                this@RecipeCardContentDataJsonAdapter.constructorRef = it }
            // Kotlin's default-argument constructor uses the declared default for every parameter
            // whose mask0 bit is still set. In the id-and-title example, subtitle becomes "",
            // isFavorite false and the rest null, and the locals passed for those slots are
            // ignored.
            return constructorRef.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                name,
                title,
                subtitle,
                action,
                image,
                points,
                vegetableServings,
                foodId,
                preparationTime,
                sourceType,
                versionId,
                entryId,
                isFavorite,
                glpServings,
                proteinGrams,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    /**
     * Writes every property in the same order as the options keys, nullable ones included; whether
     * null entries actually appear in the output depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: RecipeCardContentData?) {
        if (value_ == null) {
            // Only non-null values are accepted here; callers that need to write null must wrap
            // the adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("name")
        nullableMyDayCardsTemplateTypeAdapter.toJson(writer, value_.name)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("subtitle")
        nullableStringAdapter.toJson(writer, value_.subtitle)
        writer.name("action")
        nullableMoleActionAdapter.toJson(writer, value_.action)
        writer.name("image")
        nullableImageAdapter.toJson(writer, value_.image)
        writer.name("points")
        nullableIntAdapter.toJson(writer, value_.points)
        writer.name("vegetableServings")
        nullableFloatAdapter.toJson(writer, value_.vegetableServings)
        writer.name("foodId")
        nullableStringAdapter.toJson(writer, value_.foodId)
        writer.name("preparationTime")
        nullableIntAdapter.toJson(writer, value_.preparationTime)
        writer.name("sourceType")
        nullableStringAdapter.toJson(writer, value_.sourceType)
        writer.name("versionId")
        nullableStringAdapter.toJson(writer, value_.versionId)
        writer.name("entryId")
        nullableStringAdapter.toJson(writer, value_.entryId)
        writer.name("isFavorite")
        booleanAdapter.toJson(writer, value_.isFavorite)
        writer.name("glpServings")
        nullableFloatAdapter.toJson(writer, value_.glpServings)
        writer.name("proteinGrams")
        nullableFloatAdapter.toJson(writer, value_.proteinGrams)
        writer.endObject()
    }
}
