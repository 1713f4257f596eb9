/*
 * Converts SubscriptionSummary to and from a JSON object. planDuration goes to the TimePeriod
 * adapter and longTermCommitmentInfo to the LongTermCommitmentInfo adapter, both taken from Moshi
 * at construction, so nested objects are parsed by their own adapters. Absent keys are tracked in
 * a mask. A partial object is built through the reflected defaults constructor, which is cached
 * after its first lookup.
 */
package com.belvarex.accountmanagement.summary.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SubscriptionSummaryJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SubscriptionSummary>() {
    /**
     * Branch numbers in fromJson follow this order: 0 is planDuration, 1 is
     * longTermCommitmentInfo.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("planDuration",
            "longTermCommitmentInfo")

    private val nullableTimePeriodAdapter: JsonAdapter<TimePeriod?> =
            moshi.adapter<TimePeriod?>(TimePeriod::class.java, emptySet(), "planDuration")

    private val nullableLongTermCommitmentInfoAdapter: JsonAdapter<LongTermCommitmentInfo?> =
            moshi.adapter<LongTermCommitmentInfo?>(LongTermCommitmentInfo::class.java, emptySet(),
            "longTermCommitmentInfo")

    /**
     * Filled on the first partial read and reused afterwards; volatile so other threads see the
     * stored constructor.
     */
    @Volatile
    private var constructorRef: Constructor<SubscriptionSummary>? = null

    /**
     * 41 equals 21 prefix characters plus 19 for the class name plus 1 for the parenthesis.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("SubscriptionSummary").append(')')
    }

    override fun fromJson(reader: JsonReader): SubscriptionSummary {
        var planDuration: TimePeriod? = null
        var longTermCommitmentInfo: LongTermCommitmentInfo? = null

        // Starts with every bit set. Reading planDuration clears bit 0 and reading
        // longTermCommitmentInfo clears bit 1; an unknown key changes nothing.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    planDuration = nullableTimePeriodAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    // The nested adapter applies its own defaults, so a partial inner object still
                    // yields a LongTermCommitmentInfo.
                    longTermCommitmentInfo = nullableLongTermCommitmentInfoAdapter.fromJson(reader)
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
        // Equal to -4 only when both keys were read. With only planDuration present, the mask is
        // -1 and ~1 = -2; bit 1 stays set, so longTermCommitmentInfo takes its default.
        if (mask0 == 0xfffffffc.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return SubscriptionSummary(
                    planDuration = planDuration,
                    longTermCommitmentInfo = longTermCommitmentInfo
                    )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<SubscriptionSummary> =
                    this.constructorRef ?: SubscriptionSummary::class.java.getDeclaredConstructor(TimePeriod::class.java,
                    LongTermCommitmentInfo::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            // The mask tells the constructor which parameters to replace with defaults; the
            // trailing null fills the marker parameter.
            return localConstructor.newInstance(
                    planDuration,
                    longTermCommitmentInfo,
                    mask0,
                    null
                    )
        }
    }

    /**
     * Writes both keys in fixed order even when a field is null; only a null top-level value
     * throws.
     */
    override fun toJson(writer: JsonWriter, value_: SubscriptionSummary?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("planDuration")
        nullableTimePeriodAdapter.toJson(writer, value_.planDuration)
        writer.name("longTermCommitmentInfo")
        nullableLongTermCommitmentInfoAdapter.toJson(writer, value_.longTermCommitmentInfo)
        writer.endObject()
    }
}
