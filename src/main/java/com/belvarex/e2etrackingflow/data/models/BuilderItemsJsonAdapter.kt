/*
 * Converts BuilderItems to and from JSON with Moshi, using adapters that are fetched once in the
 * constructor for each field type. Reading matches keys against a fixed options table and checks
 * that required fields are non-null. It also records in a bit mask which defaulted fields
 * appeared; when any of them are missing, it builds the object through Kotlin's synthetic defaults
 * constructor, which it finds by reflection and caches. Writing emits all eight keys in
 * declaration order.
 */
package com.belvarex.e2etrackingflow.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.belvarex.food.common.FoodSourceType
import java.lang.reflect.Constructor

/**
 * JSON adapter for reading and writing a BuilderItems object.
 */
class BuilderItemsJsonAdapter(moshi: Moshi) : JsonAdapter<BuilderItems>() {
    /**
     * Holds the synthetic constructor, which is filled on the first read that lacks a defaulted
     * field; it is volatile so a value stored by one thread is visible to others.
     */
    @Volatile
    private var constructorRef: Constructor<BuilderItems>? = null

    /**
     * The key order here fixes the indices that selectName returns in fromJson, so 0 is
     * itemSequence and 7 is itemType; reordering the keys breaks the when branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("itemSequence", "itemId", "itemVersionId", "name", "portionId", "note", "quantity", "itemType")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "itemSequence")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "itemId")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")
    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(), "quantity")
    private val nullableFoodSourceTypeAdapter: JsonAdapter<FoodSourceType?> = moshi.adapter(FoodSourceType::class.java, emptySet(), "sourceType")

    override fun fromJson(reader: JsonReader): BuilderItems {
        // Each field starts as null so an absent key can be told apart from a parsed one; required
        // fields are checked only after the object ends.
        var itemSequence: Int? = null
        var itemId: String? = null
        var itemVersionId: String? = null
        var name: String? = null
        var portionId: String? = null
        var note: String? = null
        var quantity: Float? = null
        var sourceType: FoodSourceType? = null
        // Bits are cleared for each optional property present in the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for a required field fails right here with unexpectedNull, while a
                // missing key fails later with missingProperty.
                0 -> itemSequence = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("itemSequence", "itemSequence", reader)
                1 -> itemId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("itemId", "itemId", reader)
                2 -> itemVersionId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("itemVersionId", "itemVersionId", reader)
                3 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    // Bits 3, 4 and 5 match the constructor positions of name, portionId and note,
                    // the only parameters with defaults; a set bit tells the synthetic constructor
                    // to use that default.
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    portionId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    note = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> quantity = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("quantity", "quantity", reader)
                // sourceType has no default, so it clears no bit; a missing itemType key leaves it
                // null.
                7 -> sourceType = nullableFoodSourceTypeAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Clearing bits 3, 4 and 5 from -1 removes 8 + 16 + 32 = 56, which gives -57, so this test
        // holds only when all three optional keys appeared and the plain constructor suffices.
        if (mask0 == -57) {
            // All optional properties were present
            return BuilderItems(
                itemSequence = itemSequence ?: throw Util.missingProperty("itemSequence", "itemSequence", reader),
                itemId = itemId ?: throw Util.missingProperty("itemId", "itemId", reader),
                itemVersionId = itemVersionId ?: throw Util.missingProperty("itemVersionId", "itemVersionId", reader),
                name = name,
                portionId = portionId,
                note = note,
                quantity = quantity ?: throw Util.missingProperty("quantity", "quantity", reader),
                sourceType = sourceType,
            )
        }
        // Use the defaults constructor for the missing optional properties
        val localConstructor: Constructor<BuilderItems> = this.constructorRef
            ?: BuilderItems::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Float::class.javaPrimitiveType,
                FoodSourceType::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
        // The last two arguments are the mask and the marker slot; with only name present, mask0
        // is -9, which leaves bits 4 and 5 set, so portionId and note take their defaults.
        return localConstructor.newInstance(
            itemSequence ?: throw Util.missingProperty("itemSequence", "itemSequence", reader),
            itemId ?: throw Util.missingProperty("itemId", "itemId", reader),
            itemVersionId ?: throw Util.missingProperty("itemVersionId", "itemVersionId", reader),
            name,
            portionId,
            note,
            quantity ?: throw Util.missingProperty("quantity", "quantity", reader),
            sourceType,
            mask0,
            null,
        )
    }

    /**
     * Keys are written in the same order as the options table, with sourceType under the JSON name
     * itemType; whether null optional values appear depends on the writer's serializeNulls
     * setting.
     */
    override fun toJson(writer: JsonWriter, value: BuilderItems?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("itemSequence")
        intAdapter.toJson(writer, value.itemSequence)
        writer.name("itemId")
        stringAdapter.toJson(writer, value.itemId)
        writer.name("itemVersionId")
        stringAdapter.toJson(writer, value.itemVersionId)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("portionId")
        nullableStringAdapter.toJson(writer, value.portionId)
        writer.name("note")
        nullableStringAdapter.toJson(writer, value.note)
        writer.name("quantity")
        floatAdapter.toJson(writer, value.quantity)
        writer.name("itemType")
        nullableFoodSourceTypeAdapter.toJson(writer, value.sourceType)
        writer.endObject()
    }

    override fun toString(): String {
        val requestBody = "GeneratedJsonAdapter(BuilderItems)"
        return requestBody
    }
}
