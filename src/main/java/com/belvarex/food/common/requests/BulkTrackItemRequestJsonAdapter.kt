/*
 * Converts BulkTrackItemRequest to and from JSON objects with Moshi. fromJson reads each known key
 * through one of four shared value adapters. It records in a bit mask which defaulted parameters
 * appeared. It then builds the object through the primary constructor, or, when any of those keys
 * was missing, through Kotlin's synthetic defaults constructor, which is found by reflection once
 * and cached in constructorRef. toJson writes all eleven properties in a fixed order, mapping id
 * back to the "_id" key.
 */
package com.belvarex.food.common.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.belvarex.food.common.FoodSourceType
import java.lang.reflect.Constructor

class BulkTrackItemRequestJsonAdapter(moshi: Moshi) : JsonAdapter<BulkTrackItemRequest>() {
    /**
     * The position of each name here is the index selectName returns, so cases 0 to 10 in fromJson
     * must follow this order; reordering only the list would store values into the wrong
     * properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "_id",
        "mealId",
        "mealName",
        "mealType",
        "mealVersionId",
        "versionId",
        "sourceType",
        "timeOfDay",
        "portionSize",
        "portionId",
        "sourceMealId",
    )

    /**
     * One nullable String adapter serves all seven String properties, so a JSON null is accepted
     * for any of them and simply leaves the property null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "id")

    private val nullableFoodSourceTypeAdapter: JsonAdapter<FoodSourceType?> =
        moshi.adapter(FoodSourceType::class.java, emptySet(), "mealType")

    /**
     * Float and Long are requested as their boxed Java types so the adapters can return null for a
     * JSON null instead of a primitive.
     */
    private val nullableFloatAdapter: JsonAdapter<Float?> =
        moshi.adapter(Float::class.javaObjectType, emptySet(), "portionSize")

    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "sourceMealId")

    /**
     * Filled the first time fromJson finds a key missing; concurrent first calls may each do the
     * reflective lookup, and the volatile write lets later calls on other threads reuse the cached
     * constructor.
     */
    @Volatile
    private var constructorRef: Constructor<BulkTrackItemRequest>? = null

    override fun toString(): String = "GeneratedJsonAdapter(BulkTrackItemRequest)"

    override fun fromJson(reader: JsonReader): BulkTrackItemRequest {
        var id: String? = null
        var mealId: String? = null
        var mealName: String? = null
        var mealType: FoodSourceType? = null
        var mealVersionId: String? = null
        var versionId: String? = null
        var sourceType: FoodSourceType? = null
        var timeOfDay: String? = null
        var portionSize: Float? = null
        var portionId: String? = null
        var sourceMealId: Long? = null
        // A cleared bit marks a defaulted parameter that was present in the JSON.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The "_id" key clears no mask bit, so only bits 1 through 10 are ever cleared; a
                // repeated key simply overwrites the earlier value.
                0 -> id = nullableStringAdapter.fromJson(reader)
                1 -> {
                    mealId = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 1).inv()
                }
                2 -> {
                    mealName = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 2).inv()
                }
                3 -> {
                    mealType = nullableFoodSourceTypeAdapter.fromJson(reader)
                    mask = mask and (1 shl 3).inv()
                }
                4 -> {
                    mealVersionId = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 4).inv()
                }
                5 -> {
                    versionId = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 5).inv()
                }
                6 -> {
                    sourceType = nullableFoodSourceTypeAdapter.fromJson(reader)
                    mask = mask and (1 shl 6).inv()
                }
                7 -> {
                    timeOfDay = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 7).inv()
                }
                8 -> {
                    portionSize = nullableFloatAdapter.fromJson(reader)
                    mask = mask and (1 shl 8).inv()
                }
                9 -> {
                    portionId = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 9).inv()
                }
                10 -> {
                    sourceMealId = nullableLongAdapter.fromJson(reader)
                    mask = mask and (1 shl 10).inv()
                }
                -1 -> {
                    // Names not in options give -1; both the name and its whole value, nested or
                    // not, are discarded so the reader stays positioned on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Every defaulted parameter was present, so the primary constructor can be used.
        if (mask == -2047) {
            // -2047 is -1 with bits 1 to 10 cleared (-1 - 2046); if, say, only timeOfDay is
            // absent, bit 7 stays set, the mask is -1919 and control falls through to the defaults
            // constructor.
            return BulkTrackItemRequest(
                id = id,
                mealId = mealId,
                mealName = mealName,
                mealType = mealType,
                mealVersionId = mealVersionId,
                versionId = versionId,
                sourceType = sourceType,
                timeOfDay = timeOfDay,
                portionSize = portionSize,
                portionId = portionId,
                sourceMealId = sourceMealId,
            )
        }

        // Otherwise the synthetic defaults constructor fills in the missing parameters.
        val localConstructor: Constructor<BulkTrackItemRequest> = this.constructorRef
            ?: BulkTrackItemRequest::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                FoodSourceType::class.java,
                String::class.java,
                String::class.java,
                FoodSourceType::class.java,
                String::class.java,
                Float::class.javaObjectType,
                String::class.java,
                Long::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
        // Each set bit in the mask tells the synthetic constructor to use that parameter's
        // declared default instead of the argument passed; the trailing null fills the marker
        // parameter that only distinguishes this constructor's signature.
        return localConstructor.newInstance(
            id,
            mealId,
            mealName,
            mealType,
            mealVersionId,
            versionId,
            sourceType,
            timeOfDay,
            portionSize,
            portionId,
            sourceMealId,
            mask,
            null,
        )
    }

    /**
     * Every property is written even when null, so whether null ones appear in the output depends
     * on the writer's serializeNulls setting; a null top-level value is rejected rather than
     * written.
     */
    override fun toJson(writer: JsonWriter, value: BulkTrackItemRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("_id")
        nullableStringAdapter.toJson(writer, value.id)
        writer.name("mealId")
        nullableStringAdapter.toJson(writer, value.mealId)
        writer.name("mealName")
        nullableStringAdapter.toJson(writer, value.mealName)
        writer.name("mealType")
        nullableFoodSourceTypeAdapter.toJson(writer, value.mealType)
        writer.name("mealVersionId")
        nullableStringAdapter.toJson(writer, value.mealVersionId)
        writer.name("versionId")
        nullableStringAdapter.toJson(writer, value.versionId)
        writer.name("sourceType")
        nullableFoodSourceTypeAdapter.toJson(writer, value.sourceType)
        writer.name("timeOfDay")
        nullableStringAdapter.toJson(writer, value.timeOfDay)
        writer.name("portionSize")
        nullableFloatAdapter.toJson(writer, value.portionSize)
        writer.name("portionId")
        nullableStringAdapter.toJson(writer, value.portionId)
        writer.name("sourceMealId")
        nullableLongAdapter.toJson(writer, value.sourceMealId)
        writer.endObject()
    }
}
