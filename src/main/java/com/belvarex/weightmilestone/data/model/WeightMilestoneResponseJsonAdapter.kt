/*
 * Converts WeightMilestoneResponse to and from JSON through direct reader and writer calls over a
 * fixed key table. fromJson matches each key to an index, decodes its value with one of four
 * delegate adapters and holds it in a nullable local. Once the object closes it builds the data
 * class, throwing for required keys that were absent or null. toJson emits the fourteen keys in
 * declaration order and hands the nested milestone object to its own adapter.
 */
package com.belvarex.weightmilestone.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Moshi JsonAdapter for `WeightMilestoneResponse`.
 */
internal class WeightMilestoneResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<WeightMilestoneResponse>() {
    /**
     * selectName returns a key's position in this list, so index 0 is userId and 13 is milestone;
     * the when branches in fromJson rely on this order, and inserting a key anywhere but the end
     * shifts every later branch.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "userId",
            "milestoneId",
            "enrollmentId",
            "value",
            "type",
            "status",
            "trackedId",
            "trackedDate",
            "trackedValue",
            "reference",
            "earnedAt",
            "createdAt",
            "updatedAt",
            "milestone",
        )

    /**
     * One adapter serves every required string key; the userId label only names the field in
     * Moshi's lookup error messages.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(
            String::class.java,
            emptySet(),
            "userId",
        )

    /**
     * Requested as the primitive double type and shared by value and trackedValue; a JSON number
     * such as 72 decodes to 72.0.
     */
    private val doubleAdapter: JsonAdapter<Double> =
        moshi.adapter<Double>(
            Double::class.javaPrimitiveType ?: Double::class.java,
            emptySet(),
            "value",
        )

    /**
     * Used for the five optional keys status, trackedId, reference, createdAt and updatedAt, whose
     * null results are stored without any check.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(
            String::class.java,
            emptySet(),
            "status",
        )

    /**
     * Delegates the nested milestone object to the adapter Moshi resolves for MilestoneResponse,
     * so that object's own field rules apply within this parse.
     */
    private val milestoneResponseAdapter: JsonAdapter<MilestoneResponse> =
        moshi.adapter<MilestoneResponse>(
            MilestoneResponse::class.java,
            emptySet(),
            "milestone",
        )

    override fun toString(): String =
        buildString(45) {
            append("GeneratedJsonAdapter(").append("WeightMilestoneResponse").append(')')
        }

    /**
     * Every field starts as null so that after the loop absence can be told apart from a decoded
     * value: a required key that never appeared raises missingProperty, while a missing optional
     * key such as status stays null.
     */
    override fun fromJson(reader: JsonReader): WeightMilestoneResponse {
        var userId: String? = null
        var milestoneId: String? = null
        var enrollmentId: String? = null
        // Boxed so that a real 0 from JSON, stored as 0.0, is not confused with a key that never
        // arrived.
        var value: Double? = null
        var type: String? = null
        var status: String? = null
        var trackedId: String? = null
        var trackedDate: String? = null
        var trackedValue: Double? = null
        var reference: String? = null
        var earnedAt: String? = null
        var createdAt: String? = null
        var updatedAt: String? = null
        var milestone: MilestoneResponse? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    userId =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("userId", "userId", reader)

                1 ->
                    milestoneId =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("milestoneId", "milestoneId", reader)

                2 ->
                    enrollmentId =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("enrollmentId", "enrollmentId", reader)

                // An explicit JSON null for a required key fails here with unexpectedNull, before
                // the object is finished, instead of at construction.
                3 ->
                    value =
                        doubleAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("value__", "value", reader)

                4 ->
                    type =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("type", "type", reader)

                // For optional keys an explicit null and an absent key give the same result, null.
                5 ->
                    status = nullableStringAdapter.fromJson(reader)

                6 ->
                    trackedId = nullableStringAdapter.fromJson(reader)

                7 ->
                    trackedDate =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("trackedDate", "trackedDate", reader)

                8 ->
                    trackedValue =
                        doubleAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("trackedValue", "trackedValue", reader)

                9 ->
                    reference = nullableStringAdapter.fromJson(reader)

                10 ->
                    earnedAt =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("earnedAt", "earnedAt", reader)

                11 ->
                    createdAt = nullableStringAdapter.fromJson(reader)

                12 ->
                    updatedAt = nullableStringAdapter.fromJson(reader)

                13 ->
                    milestone =
                        milestoneResponseAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("milestone", "milestone", reader)

                -1 -> {
                    // Keys outside the table are skipped together with their whole value, nested
                    // or not, so they never fail the parse.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Closing the object before building leaves the reader just past this object, which
        // enclosing readers such as arrays depend on.
        reader.endObject()

        // Required checks run in argument order, so when both userId and earnedAt are absent, the
        // error reports userId.
        return WeightMilestoneResponse(
            userId = userId ?: throw Util.missingProperty("userId", "userId", reader),
            milestoneId = milestoneId ?: throw Util.missingProperty("milestoneId", "milestoneId", reader),
            enrollmentId = enrollmentId ?: throw Util.missingProperty("enrollmentId", "enrollmentId", reader),
            value = value ?: throw Util.missingProperty("value__", "value", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            status = status,
            trackedId = trackedId,
            trackedDate = trackedDate ?: throw Util.missingProperty("trackedDate", "trackedDate", reader),
            trackedValue = trackedValue ?: throw Util.missingProperty("trackedValue", "trackedValue", reader),
            reference = reference,
            earnedAt = earnedAt ?: throw Util.missingProperty("earnedAt", "earnedAt", reader),
            createdAt = createdAt,
            updatedAt = updatedAt,
            milestone = milestone ?: throw Util.missingProperty("milestone", "milestone", reader),
        )
    }

    /**
     * Writes all fourteen keys in declaration order; for optional properties a null goes to the
     * writer, which by Moshi's default drops that key unless serializeNulls is on.
     */
    override fun toJson(
        writer: JsonWriter,
        value_: WeightMilestoneResponse?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("userId")
        stringAdapter.toJson(writer, value_.userId)
        writer.name("milestoneId")
        stringAdapter.toJson(writer, value_.milestoneId)
        writer.name("enrollmentId")
        stringAdapter.toJson(writer, value_.enrollmentId)
        writer.name("value")
        doubleAdapter.toJson(writer, value_.value)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value_.status)
        writer.name("trackedId")
        nullableStringAdapter.toJson(writer, value_.trackedId)
        writer.name("trackedDate")
        stringAdapter.toJson(writer, value_.trackedDate)
        writer.name("trackedValue")
        doubleAdapter.toJson(writer, value_.trackedValue)
        writer.name("reference")
        nullableStringAdapter.toJson(writer, value_.reference)
        writer.name("earnedAt")
        stringAdapter.toJson(writer, value_.earnedAt)
        writer.name("createdAt")
        nullableStringAdapter.toJson(writer, value_.createdAt)
        writer.name("updatedAt")
        nullableStringAdapter.toJson(writer, value_.updatedAt)
        writer.name("milestone")
        milestoneResponseAdapter.toJson(writer, value_.milestone)
        writer.endObject()
    }
}
