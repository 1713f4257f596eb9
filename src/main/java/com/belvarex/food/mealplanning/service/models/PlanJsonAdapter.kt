/*
 * Converts a Plan to and from a JSON object keyed by the upper-case weekday names, with one shared
 * DayResponse adapter handling each day's value. Reading records each day it finds and clears that
 * day's bit in a mask. If all seven days are present, it calls the Plan constructor directly.
 * Otherwise it passes the mask to a constructor found by reflection, so the missing days take
 * their defaults.
 */
package com.belvarex.food.mealplanning.service.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

class PlanJsonAdapter(moshi: Moshi) : JsonAdapter<Plan>() {

    @Volatile
    private var constructorRef: Constructor<Plan>? = null

    /**
     * selectName returns the index in this list, so the when branches 0 to 6 and the bits they
     * clear depend on this order; matching is exact, so lower-case keys reach the skip branch.
     */
    private val options = JsonReader.Options.of(
        "MONDAY",
        "TUESDAY",
        "WEDNESDAY",
        "THURSDAY",
        "FRIDAY",
        "SATURDAY",
        "SUNDAY"
    )

    /**
     * One adapter serves all seven days; "monday" is only the field name Moshi puts in lookup
     * error messages.
     */
    private val dayResponseAdapter = moshi.adapter<DayResponse>(
            DayResponse::class.java, emptySet(), "monday")

    override fun toString(): String {
        // Capacity 26 is the exact result length: 21 for the prefix, 4 for Plan, 1 for the
        // parenthesis.
        return StringBuilder(26)
                .append("GeneratedJsonAdapter(")
                .append("Plan")
                .append(')')
                .toString()
    }

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): Plan {
        var monday: DayResponse? = null
        var tuesday: DayResponse? = null
        var wednesday: DayResponse? = null
        var thursday: DayResponse? = null
        var friday: DayResponse? = null
        var saturday: DayResponse? = null
        var sunday: DayResponse? = null
        // Each cleared bit marks a property that was present in the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value and clears the same bit again, so the
            // last value wins.
            when (reader.selectName(this.options)) {
                0 -> {
                    // An explicit JSON null fails at once, and the error names both the property
                    // and its JSON key.
                    monday = this.dayResponseAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("monday", "MONDAY", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    tuesday = this.dayResponseAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("tuesday", "TUESDAY", reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    wednesday = this.dayResponseAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("wednesday", "WEDNESDAY", reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    thursday = this.dayResponseAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("thursday", "THURSDAY", reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    friday = this.dayResponseAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("friday", "FRIDAY", reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    saturday = this.dayResponseAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("saturday", "SATURDAY", reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    sunday = this.dayResponseAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("sunday", "SUNDAY", reader)
                    mask0 = mask0 and 0x40.inv()
                }
                -1 -> {
                    // Unknown keys are dropped together with their whole value, including nested
                    // objects.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -128 is -1 with its low seven bits cleared, meaning every day was seen; each branch
        // assigned a non-null value, so the casts below hold.
        if (mask0 == -128) {
            return Plan(
                    monday = monday as DayResponse,
                    tuesday = tuesday as DayResponse,
                    wednesday = wednesday as DayResponse,
                    thursday = thursday as DayResponse,
                    friday = friday as DayResponse,
                    saturday = saturday as DayResponse,
                    sunday = sunday as DayResponse
            )
        }
        // Some days are missing: use the synthetic constructor so their defaults apply
        val localConstructor: Constructor<Plan> = this.constructorRef
                ?: Plan::class.java.getDeclaredConstructor(
                        DayResponse::class.java,
                        DayResponse::class.java,
                        DayResponse::class.java,
                        DayResponse::class.java,
                        DayResponse::class.java,
                        DayResponse::class.java,
                        DayResponse::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
        // Bits still set in mask0 mark days left null here. For example, an object lacking only
        // SUNDAY gives -128 or 0x40 = -64, so only sunday takes its default. The trailing null
        // fills the marker parameter.
        return localConstructor.newInstance(
                monday,
                tuesday,
                wednesday,
                thursday,
                friday,
                saturday,
                sunday,
                mask0,
                null
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: Plan?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in week order with the same names that options reads, so the reader
        // recognises each key.
        writer.beginObject()
        writer.name("MONDAY")
        this.dayResponseAdapter.toJson(writer, value.monday)
        writer.name("TUESDAY")
        this.dayResponseAdapter.toJson(writer, value.tuesday)
        writer.name("WEDNESDAY")
        this.dayResponseAdapter.toJson(writer, value.wednesday)
        writer.name("THURSDAY")
        this.dayResponseAdapter.toJson(writer, value.thursday)
        writer.name("FRIDAY")
        this.dayResponseAdapter.toJson(writer, value.friday)
        writer.name("SATURDAY")
        this.dayResponseAdapter.toJson(writer, value.saturday)
        writer.name("SUNDAY")
        this.dayResponseAdapter.toJson(writer, value.sunday)
        writer.endObject()
    }
}
