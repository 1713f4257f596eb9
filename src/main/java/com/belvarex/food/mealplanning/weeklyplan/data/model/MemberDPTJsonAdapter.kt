/*
 * Converts MemberDPT to and from a JSON object with Moshi. fromJson reads the keys in any order.
 * It matches each key against the options table by index, keeps each value in a local variable and
 * skips keys it does not know. The object is built only after endObject, so all six keys must be
 * present with non-null values. toJson writes the same six keys in a fixed order, and weightUnit
 * is the only property whose JSON name ("weightunit") differs.
 */
package com.belvarex.food.mealplanning.weeklyplan.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.belvarex.foundation.auth.user.model.ProgramPlan

class MemberDPTJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MemberDPT>() {
    /**
     * The index of each name here must match the branch numbers 0 to 5 in fromJson. Reordering
     * this list without changing those branches would store values in the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("date", "programName", "dpt",
        "weight", "weightunit", "weightDate")

    /**
     * One String adapter serves all four string fields, date, weight, weightUnit and weightDate.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "date")

    private val programPlanAdapter: JsonAdapter<ProgramPlan> =
        moshi.adapter(ProgramPlan::class.java, emptySet(), "programName")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "dpt")

    /**
     * The capacity 31 only presizes the builder for the text "GeneratedJsonAdapter(MemberDPT)".
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("MemberDPT").append(')')
    }

    override fun fromJson(reader: JsonReader): MemberDPT {
        var date: String? = null
        var programName: ProgramPlan? = null
        var dpt: Int? = null
        var weight: String? = null
        var weightUnit: String? = null
        var weightDate: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for any key not in options. If a key appears twice, the later
            // value overwrites the earlier one.
            when (reader.selectName(options)) {
                // An explicit JSON null throws at once and reports both the property name and the
                // JSON name.
                0 -> date = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date",
                        "date", reader)
                1 -> programName = programPlanAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("programName", "programName", reader)
                2 -> dpt = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dpt", "dpt",
                        reader)
                3 -> weight = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("weight",
                        "weight", reader)
                4 -> weightUnit = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("weightUnit", "weightunit", reader)
                5 -> weightDate = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("weightDate", "weightDate", reader)
                -1 -> {
                    // The unknown name and its value must both be consumed so the reader stays
                    // positioned at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any key that never appeared leaves its local null, and the missingProperty error names
        // that property.
        return MemberDPT(
            date = date ?: throw Util.missingProperty("date", "date", reader),
            programName = programName ?: throw Util.missingProperty("programName", "programName",
                    reader),
            dpt = dpt ?: throw Util.missingProperty("dpt", "dpt", reader),
            weight = weight ?: throw Util.missingProperty("weight", "weight", reader),
            weightUnit = weightUnit ?: throw Util.missingProperty("weightUnit", "weightunit",
                    reader),
            weightDate = weightDate ?: throw Util.missingProperty("weightDate", "weightDate", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: MemberDPT?) {
        // Only non-null values are accepted; a caller that needs to write null has to wrap this
        // adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("date")
        stringAdapter.toJson(writer, value_.date)
        writer.name("programName")
        programPlanAdapter.toJson(writer, value_.programName)
        writer.name("dpt")
        intAdapter.toJson(writer, value_.dpt)
        writer.name("weight")
        stringAdapter.toJson(writer, value_.weight)
        writer.name("weightunit")
        stringAdapter.toJson(writer, value_.weightUnit)
        writer.name("weightDate")
        stringAdapter.toJson(writer, value_.weightDate)
        writer.endObject()
    }
}
