/*
 * Converts LongTermCommitmentInfo to and from a JSON object, passing each value to a nullable
 * String or TimePeriod adapter taken from Moshi. While reading, a bit mask records which keys
 * appeared. When keys are missing, the Kotlin defaults constructor is called through reflection so
 * that they take their declared defaults.
 */
package com.belvarex.accountmanagement.summary.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LongTermCommitmentInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LongTermCommitmentInfo>() {
    /**
     * Index order must match the branches in fromJson: 0 is commitmentPlanEndDate, 1 is
     * coolingOffPeriod.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("commitmentPlanEndDate",
            "coolingOffPeriod")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "commitmentPlanEndDate")

    private val nullableTimePeriodAdapter: JsonAdapter<TimePeriod?> =
            moshi.adapter<TimePeriod?>(TimePeriod::class.java, emptySet(), "coolingOffPeriod")

    /**
     * Caches the reflected constructor after the first lookup; it is volatile so a stored value is
     * visible to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<LongTermCommitmentInfo>? = null

    /**
     * Capacity 44 is the exact length: 21 prefix characters, 22 for the class name and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("LongTermCommitmentInfo").append(')')
    }

    override fun fromJson(reader: JsonReader): LongTermCommitmentInfo {
        var commitmentPlanEndDate: String? = null
        var coolingOffPeriod: TimePeriod? = null

        // All bits start set. Bit 0 stands for commitmentPlanEndDate and bit 1 for
        // coolingOffPeriod, and reading a key clears its bit, so a bit still set means that
        // parameter takes its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null still clears the bit, so null is kept rather than the default. A
                    // repeated key overwrites the earlier value.
                    commitmentPlanEndDate = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    coolingOffPeriod = nullableTimePeriodAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc is -4, with bits 0 and 1 clear, meaning both keys were read. With only
        // coolingOffPeriod present, the mask is -1 and ~2 = -3; bit 0 stays set, so the end date
        // takes its default.
        if (mask0 == 0xfffffffc.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return LongTermCommitmentInfo(
                    commitmentPlanEndDate = commitmentPlanEndDate,
                    coolingOffPeriod = coolingOffPeriod
                    )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<LongTermCommitmentInfo> =
                    this.constructorRef ?: LongTermCommitmentInfo::class.java.getDeclaredConstructor(String::class.java,
                    TimePeriod::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            return localConstructor.newInstance(
                    commitmentPlanEndDate,
                    coolingOffPeriod,
                    mask0,
                    null
                    )
        }
    }

    /**
     * A null top-level value throws, while null fields go to the nullable adapters.
     */
    override fun toJson(writer: JsonWriter, value_: LongTermCommitmentInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("commitmentPlanEndDate")
        nullableStringAdapter.toJson(writer, value_.commitmentPlanEndDate)
        writer.name("coolingOffPeriod")
        nullableTimePeriodAdapter.toJson(writer, value_.coolingOffPeriod)
        writer.endObject()
    }
}
