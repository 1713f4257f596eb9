/*
 * Converts ExtraWeightDataResponse to and from its JSON object, delegating each member to a Moshi
 * adapter obtained once at construction. fromJson reads members in any order, skips unknown names
 * and clears one mask bit per member seen. With every member present it calls the constructor
 * directly. Otherwise a cached reflective default-arguments constructor receives the mask, so
 * absent members take the data class defaults. The three non-null members reject an explicit JSON
 * null, while currentWeight and fluctuation accept it.
 */
package com.belvarex.trends.service.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ExtraWeightDataResponseJsonAdapter(moshi: Moshi): JsonAdapter<ExtraWeightDataResponse>() {
    /**
     * Resolved lazily on the first object with an absent member, then reused; volatile publishes
     * it across threads.
     */
    @Volatile
    private var constructorRef: Constructor<ExtraWeightDataResponse>? = null

    /**
     * selectName returns the index in this list, which picks the when branch below; reordering one
     * without the other would route members into the wrong fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "weightAverageType",
            "averageWeights",
            "startWeight",
            "currentWeight",
            "fluctuation",
        )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "weightAverageType",
    )
    /**
     * Kotlin's List and MutableList both map to java.util.List at runtime, so this type describes
     * the List<AverageWeightDataResponse> property.
     */
    private val listOfAverageWeightDataResponseAdapter: JsonAdapter<List<AverageWeightDataResponse>> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                AverageWeightDataResponse::class.java,
            ),
            emptySet(),
            "averageWeights",
        )
    private val weightDataResponseAdapter: JsonAdapter<WeightDataResponse> = moshi.adapter(
        WeightDataResponse::class.java,
        emptySet(),
        "startWeight",
    )
    /**
     * Same Java type as the startWeight adapter; the difference lies in fromJson, which keeps a
     * null currentWeight instead of rejecting it.
     */
    private val nullableWeightDataResponseAdapter: JsonAdapter<WeightDataResponse?> =
        moshi.adapter(
            WeightDataResponse::class.java,
            emptySet(),
            "currentWeight",
        )
    /**
     * The boxed java.lang.Float type, rather than primitive float, lets a JSON null come back as
     * null.
     */
    private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(
        Float::class.javaObjectType,
        emptySet(),
        "fluctuation",
    )

    /**
     * 45 = 21 for "GeneratedJsonAdapter(" + 23 for the class name + 1 for ")".
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("ExtraWeightDataResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): ExtraWeightDataResponse {
        var weightAverageType: String? = null
        var averageWeights: List<AverageWeightDataResponse>? = null
        var startWeight: WeightDataResponse? = null
        var currentWeight: WeightDataResponse? = null
        var fluctuation: Float? = null

        // Bits 0x1 through 0x10 follow the property order: weightAverageType, averageWeights,
        // startWeight, currentWeight, fluctuation.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    weightAverageType = stringAdapter.fromJson(reader) ?: throw Util
                        .unexpectedNull(
                            "weightAverageType",
                            "weightAverageType",
                            reader,
                        )
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    averageWeights = listOfAverageWeightDataResponseAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("averageWeights", "averageWeights", reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    startWeight = weightDataResponseAdapter.fromJson(reader) ?: throw Util
                        .unexpectedNull("startWeight", "startWeight", reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    // An explicit null still clears bit 0x8 and keeps null; only a missing member
                    // leaves the bit set for the default.
                    currentWeight = nullableWeightDataResponseAdapter.fromJson(reader)
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    fluctuation = nullableFloatAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffffe0 is -1 with the low five bits cleared, meaning every member was read, which is
        // why the !! on the three non-null locals cannot throw. Example: a body with only
        // weightAverageType and fluctuation leaves 0xffffffee, so bits 0x2, 0x4 and 0x8 yield
        // emptyList(), WeightDataResponse() and null.
        if (mask == 0xffffffe0.toInt()) {
            return ExtraWeightDataResponse(
                weightAverageType = weightAverageType!!,
                averageWeights = averageWeights!!,
                startWeight = startWeight!!,
                currentWeight = currentWeight,
                fluctuation = fluctuation,
            )
        }
        // Some fields were absent; use the synthetic constructor that fills in defaults.
        val localConstructor: Constructor<ExtraWeightDataResponse> = this.constructorRef
            ?: ExtraWeightDataResponse::class.java.getDeclaredConstructor(
                String::class.java,
                List::class.java,
                WeightDataResponse::class.java,
                WeightDataResponse::class.java,
                Float::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
        // Arguments follow the signature above: five properties, the mask, then null for the
        // marker; absent members pass their null locals, which the set bits cause to be replaced
        // by defaults.
        return localConstructor.newInstance(
            weightAverageType,
            averageWeights,
            startWeight,
            currentWeight,
            fluctuation,
            mask,
            null,
        )
    }

    override fun toJson(writer: JsonWriter, value: ExtraWeightDataResponse?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        // writer.name is called for all five members in declaration order, including currentWeight
        // and fluctuation when they hold null.
        writer.beginObject()
        writer.name("weightAverageType")
        stringAdapter.toJson(writer, value.weightAverageType)
        writer.name("averageWeights")
        listOfAverageWeightDataResponseAdapter.toJson(writer, value.averageWeights)
        writer.name("startWeight")
        weightDataResponseAdapter.toJson(writer, value.startWeight)
        writer.name("currentWeight")
        nullableWeightDataResponseAdapter.toJson(writer, value.currentWeight)
        writer.name("fluctuation")
        nullableFloatAdapter.toJson(writer, value.fluctuation)
        writer.endObject()
    }
}
