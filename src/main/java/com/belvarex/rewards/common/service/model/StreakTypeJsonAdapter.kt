/*
 * Converts StreakType objects to and from JSON objects with Moshi. fromJson walks the object key
 * by key and matches each name against the options table. It decodes each value with one of four
 * delegate adapters, which are looked up from the Moshi instance at construction, and keeps it in
 * a nullable local. Once the object closes, all eleven properties must have been seen or an error
 * is thrown. toJson writes the same eleven keys back in a fixed order.
 */
package com.belvarex.rewards.common.service.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class StreakTypeJsonAdapter(moshi: Moshi) : JsonAdapter<StreakType>() {
    /**
     * Index order matters: selectName returns the position of the matched key, and each when
     * branch below is keyed by that position, so "category" yields 2. A new key must be appended
     * here and handled by a branch with its new index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("_id",
            "identifier",
            "category",
            "name",
            "timeOfDay",
            "creditIntervalDays",
            "isActive",
            "crowdTwistActivityType",
            "crowdTwistActivitySubType",
            "bonusCreditAmount",
            "crowdTwistActivityId")

    /**
     * Delegates are resolved once per adapter instance; the third argument is only a field label
     * Moshi uses for diagnostics, so intAdapter, labelled creditIntervalDays, also serves
     * bonusCreditAmount.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "id")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Integer.TYPE,
            emptySet(), "creditIntervalDays")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(java.lang.Boolean.TYPE,
            emptySet(), "isActive")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(java.lang.Long.TYPE,
            emptySet(), "crowdTwistActivityId")

    override fun toString(): String = "GeneratedJsonAdapter(StreakType)"

    /**
     * Each local stays null until its key is seen; a repeated key overwrites the earlier value, so
     * the last occurrence wins.
     */
    override fun fromJson(reader: JsonReader): StreakType {
        reader.beginObject()
        var id: String? = null
        var identifier: String? = null
        var category: String? = null
        var name: String? = null
        var timeOfDay: String? = null
        var creditIntervalDays: Int? = null
        var isActive: Boolean? = null
        var crowdTwistActivityType: String? = null
        var crowdTwistActivitySubType: String? = null
        var bonusCreditAmount: Int? = null
        var crowdTwistActivityId: Long? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null is rejected with both the Kotlin name and the JSON
                    // name; for this property they differ, "id" versus "_id".
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
                            "_id", reader)
                }
                1 -> {
                    identifier = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("identifier", "identifier", reader)
                }
                2 -> {
                    category = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("category", "category", reader)
                }
                3 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                }
                4 -> {
                    timeOfDay = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timeOfDay", "timeOfDay", reader)
                }
                5 -> {
                    creditIntervalDays = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("creditIntervalDays", "creditIntervalDays", reader)
                }
                6 -> {
                    isActive = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isActive", "isActive", reader)
                }
                7 -> {
                    crowdTwistActivityType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("crowdTwistActivityType", "crowdTwistActivityType", reader)
                }
                8 -> {
                    crowdTwistActivitySubType = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("crowdTwistActivitySubType",
                                    "crowdTwistActivitySubType", reader)
                }
                9 -> {
                    bonusCreditAmount = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("bonusCreditAmount",
                                    "bonusCreditAmount", reader)
                }
                10 -> {
                    crowdTwistActivityId = longAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("crowdTwistActivityId",
                                    "crowdTwistActivityId", reader)
                }
            }
        }
        // The object is closed before the presence checks, so a missing key is reported only after
        // the whole object has been consumed.
        reader.endObject()
        // Arguments are positional, so their order must match StreakType's constructor; a local
        // still null means its key never appeared, and a missing-property error naming both names
        // is thrown.
        return StreakType(
                id ?: throw Util.missingProperty("id", "_id", reader),
                identifier ?: throw Util.missingProperty("identifier", "identifier", reader),
                category ?: throw Util.missingProperty("category", "category", reader),
                name ?: throw Util.missingProperty("name", "name", reader),
                timeOfDay ?: throw Util.missingProperty("timeOfDay", "timeOfDay", reader),
                creditIntervalDays ?: throw Util.missingProperty("creditIntervalDays", "creditIntervalDays", reader),
                isActive ?: throw Util.missingProperty("isActive", "isActive", reader),
                crowdTwistActivityType ?: throw Util.missingProperty("crowdTwistActivityType", "crowdTwistActivityType", reader),
                crowdTwistActivitySubType ?: throw Util.missingProperty("crowdTwistActivitySubType", "crowdTwistActivitySubType", reader),
                bonusCreditAmount ?: throw Util.missingProperty("bonusCreditAmount", "bonusCreditAmount", reader),
                crowdTwistActivityId ?: throw Util.missingProperty("crowdTwistActivityId", "crowdTwistActivityId", reader)
        )
    }

    /**
     * A null value is refused rather than written as JSON null; wrapping with nullSafe() covers
     * that case. Every property is written, in the same order as the options table, so reading the
     * output back with fromJson finds all eleven keys.
     */
    override fun toJson(writer: JsonWriter, value_: StreakType?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("_id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("identifier")
        stringAdapter.toJson(writer, value_.identifier)
        writer.name("category")
        stringAdapter.toJson(writer, value_.category)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("timeOfDay")
        stringAdapter.toJson(writer, value_.timeOfDay)
        writer.name("creditIntervalDays")
        intAdapter.toJson(writer, value_.creditIntervalDays)
        writer.name("isActive")
        booleanAdapter.toJson(writer, value_.isActive)
        writer.name("crowdTwistActivityType")
        stringAdapter.toJson(writer, value_.crowdTwistActivityType)
        writer.name("crowdTwistActivitySubType")
        stringAdapter.toJson(writer, value_.crowdTwistActivitySubType)
        writer.name("bonusCreditAmount")
        intAdapter.toJson(writer, value_.bonusCreditAmount)
        writer.name("crowdTwistActivityId")
        longAdapter.toJson(writer, value_.crowdTwistActivityId)
        writer.endObject()
    }
}
