/*
 * Converts FavoriteFoodRequest to and from JSON objects with Moshi. fromJson rejects a JSON null
 * for the four non-null properties as it reads them. It notes in a bit mask whether the two
 * defaulted ones, entryId and portionId, appeared, and after the object ends it throws if a
 * required key never appeared. It then calls the primary constructor when both defaulted keys were
 * present, or otherwise a reflectively found synthetic defaults constructor cached in
 * constructorRef. toJson writes all six properties back under their JSON names.
 */
package com.belvarex.food.common.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.belvarex.food.common.FoodSourceType
import java.lang.reflect.Constructor

class FavoriteFoodRequestJsonAdapter(moshi: Moshi) : JsonAdapter<FavoriteFoodRequest>() {
    /**
     * Each name's index is the case number used in fromJson, so this order and the when branches
     * must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "_id",
        "entryId",
        "versionId",
        "portionId",
        "sourceType",
        "quantity",
    )

    /**
     * Shared by id and versionId; fromJson turns a null result from it into an unexpectedNull
     * exception instead of storing it.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "entryId")

    private val foodSourceTypeAdapter: JsonAdapter<com.belvarex.food.common.FoodSourceType> =
        moshi.adapter(com.belvarex.food.common.FoodSourceType::class.java, emptySet(), "sourceType")

    /**
     * Looked up for the primitive float type, matching quantity's non-null declaration.
     */
    private val floatAdapter: JsonAdapter<Float> =
        moshi.adapter(Float::class.javaPrimitiveType, emptySet(), "quantity")

    /**
     * Filled the first time fromJson finds entryId or portionId absent, then reused by later
     * calls.
     */
    @Volatile
    private var constructorRef: Constructor<FavoriteFoodRequest>? = null

    override fun toString(): String = "GeneratedJsonAdapter(FavoriteFoodRequest)"

    override fun fromJson(reader: JsonReader): FavoriteFoodRequest {
        var id: String? = null
        var entryId: String? = null
        var versionId: String? = null
        var portionId: String? = null
        var sourceType: com.belvarex.food.common.FoodSourceType? = null
        var quantity: Float? = null
        // A cleared bit marks a defaulted parameter that was present in the JSON.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Required properties clear no mask bit; a JSON null here fails at once, with an
                // error naming both the Kotlin property and its JSON key.
                0 -> id = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "_id", reader)
                1 -> {
                    entryId = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 1).inv()
                }
                2 -> versionId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("versionId", "versionId", reader)
                3 -> {
                    portionId = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 3).inv()
                }
                4 -> sourceType = foodSourceTypeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("sourceType", "sourceType", reader)
                5 -> quantity = floatAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("quantity", "quantity", reader)
                -1 -> {
                    // Unknown names give -1; the name and its whole value are discarded so parsing
                    // continues at the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Every defaulted parameter was present, so the primary constructor can be used.
        if (mask == -11) {
            // -11 is -1 with bits 1 (entryId) and 3 (portionId) cleared, that is -1 - 2 - 8; a
            // required key that never appeared is still reported here through missingProperty.
            return FavoriteFoodRequest(
                id = id ?: throw Util.missingProperty("id", "_id", reader),
                entryId = entryId,
                versionId = versionId ?: throw Util.missingProperty("versionId", "versionId", reader),
                portionId = portionId,
                sourceType = sourceType ?: throw Util.missingProperty("sourceType", "sourceType", reader),
                quantity = quantity ?: throw Util.missingProperty("quantity", "quantity", reader),
            )
        }

        // Otherwise the synthetic defaults constructor fills in the missing parameters.
        val localConstructor: Constructor<FavoriteFoodRequest> = this.constructorRef
            ?: FavoriteFoodRequest::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                FoodSourceType::class.java,
                Float::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
        // Example: JSON lacking only portionId clears just bit 1, giving mask -3 (-1 - 2). Bit 3
        // stays set, so the constructor applies portionId's default and ignores the null passed.
        // Required properties are still checked before the call.
        return localConstructor.newInstance(
            id ?: throw Util.missingProperty("id", "_id", reader),
            entryId,
            versionId ?: throw Util.missingProperty("versionId", "versionId", reader),
            portionId,
            sourceType ?: throw Util.missingProperty("sourceType", "sourceType", reader),
            quantity ?: throw Util.missingProperty("quantity", "quantity", reader),
            mask,
            null,
        )
    }

    /**
     * Non-null properties go through the non-null adapters and the two optional ones through the
     * nullable String adapter; a null top-level value is rejected rather than written.
     */
    override fun toJson(writer: JsonWriter, value: FavoriteFoodRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("_id")
        stringAdapter.toJson(writer, value.id)
        writer.name("entryId")
        nullableStringAdapter.toJson(writer, value.entryId)
        writer.name("versionId")
        stringAdapter.toJson(writer, value.versionId)
        writer.name("portionId")
        nullableStringAdapter.toJson(writer, value.portionId)
        writer.name("sourceType")
        foodSourceTypeAdapter.toJson(writer, value.sourceType)
        writer.name("quantity")
        floatAdapter.toJson(writer, value.quantity)
        writer.endObject()
    }
}
