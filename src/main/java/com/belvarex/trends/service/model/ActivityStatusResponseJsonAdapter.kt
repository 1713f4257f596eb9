/*
 * Reads and writes ActivityStatusResponse as a JSON object, delegating each field to an adapter
 * obtained from the supplied Moshi at construction. fromJson walks the object once, matching names
 * against a fixed option list and storing each value in a nullable local. It then builds the
 * model, using defaults for fields never seen. toJson emits all six names in a fixed order.
 */
package com.belvarex.trends.service.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * ```
 * [ActivityStatusResponse] {
 * 	"currentWeek": number,
 * 	"lastWeek": number,
 * 	"unit": string,
 * 	"weeklyGoal": number,
 * 	"appMessages": AppMessageResponse,
 * 	"error": boolean
 * }
 * ```
 */
class ActivityStatusResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ActivityStatusResponse>() {
    /**
     * The order here must match the when branches in fromJson: selectName returns 0 for
     * currentWeek through 5 for error, and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("currentWeek", "lastWeek",
            "unit", "weeklyGoal", "appMessages", "error")

    /**
     * Shared by currentWeek, lastWeek and weeklyGoal; a JSON null read through it yields null,
     * which fromJson turns into an exception.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "currentWeek")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "unit")

    private val nullableAppMessageResponseAdapter: JsonAdapter<AppMessageResponse?> =
            moshi.adapter(AppMessageResponse::class.java, emptySet(), "appMessages")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "error")

    override fun toString(): String = "GeneratedJsonAdapter(ActivityStatusResponse)"

    override fun fromJson(reader: JsonReader): ActivityStatusResponse {
        // Locals start null so that after the loop, null means the key was absent; that is then
        // replaced by the model's default.
        var currentWeek: Int? = null
        var lastWeek: Int? = null
        var unit: String? = null
        var weeklyGoal: Int? = null
        var appMessages: AppMessageResponse? = null
        var error: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A present key whose value is null is rejected via Util.unexpectedNull rather
                // than defaulted; a repeated key overwrites the earlier value.
                0 -> currentWeek = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currentWeek",
                        "currentWeek", reader)
                1 -> lastWeek = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastWeek", "lastWeek",
                        reader)
                2 -> unit = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("unit", "unit",
                        reader)
                3 -> weeklyGoal = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("weeklyGoal",
                        "weeklyGoal", reader)
                // The only field where an explicit null is accepted and kept.
                4 -> appMessages = nullableAppMessageResponseAdapter.fromJson(reader)
                5 -> error = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("error", "error",
                        reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"currentWeek":3,"extra":1} gives currentWeek 3, lastWeek 0, unit "",
        // weeklyGoal 0, appMessages null, error false.
        return ActivityStatusResponse(
                currentWeek = currentWeek ?: 0,
                lastWeek = lastWeek ?: 0,
                unit = unit ?: "",
                weeklyGoal = weeklyGoal ?: 0,
                appMessages = appMessages,
                error = error ?: false
        )
    }

    /**
     * Writes all six names every time, passing appMessages to its adapter even when null; a null
     * value itself is refused, so nullable callers need nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: ActivityStatusResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("currentWeek")
        intAdapter.toJson(writer, value.currentWeek)
        writer.name("lastWeek")
        intAdapter.toJson(writer, value.lastWeek)
        writer.name("unit")
        stringAdapter.toJson(writer, value.unit)
        writer.name("weeklyGoal")
        intAdapter.toJson(writer, value.weeklyGoal)
        writer.name("appMessages")
        nullableAppMessageResponseAdapter.toJson(writer, value.appMessages)
        writer.name("error")
        booleanAdapter.toJson(writer, value.error)
        writer.endObject()
    }
}
