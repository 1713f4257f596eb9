/*
 * Converts a WeeklyPlan to and from a JSON object that holds an ingredient list and seven day
 * plans, using Moshi. fromJson matches each key against options and hands the value to either the
 * list adapter or the shared day-plan adapter. A bit mask records whether aggregatedIngredients
 * was seen. When the object closes, every day plan must be present. The mask then picks either the
 * ordinary constructor or a defaults constructor, which is found by reflection once, cached in
 * constructorRef, and fills in aggregatedIngredients itself. toJson writes all eight keys in a
 * fixed order through the same two adapters.
 */
package com.belvarex.food.mealplanning.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import com.belvarex.food.mealplanning.service.models.AggregatedIngredient
import java.lang.reflect.Constructor

class WeeklyPlanJsonAdapter(moshi: Moshi) : JsonAdapter<WeeklyPlan>() {
    /**
     * Each name's position here is the index selectName returns, so this order must match branches
     * 0 to 7 in fromJson; inserting a name shifts every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("aggregatedIngredients",
            "mondayPlan",
            "tuesdayPlan",
            "wednesdayPlan",
            "thursdayPlan",
            "fridayPlan",
            "saturdayPlan",
            "sundayPlan")

    /**
     * Elements go through whatever adapter this Moshi resolves for AggregatedIngredient; this
     * adapter only adds the list wrapping.
     */
    private val listOfAggregatedIngredientAdapter: JsonAdapter<List<AggregatedIngredient>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
                    AggregatedIngredient::class.java),
                    emptySet(),
                    "aggregatedIngredients")

    /**
     * One adapter serves all seven day fields; "mondayPlan" is only the property name passed with
     * the lookup.
     */
    private val dailyPlanAdapter: JsonAdapter<DailyPlan> =
            moshi.adapter(DailyPlan::class.java, emptySet(), "mondayPlan")

    /**
     * Caches the reflective constructor lookup from fromJson; two threads missing at once both
     * look it up and store equal constructors.
     */
    @Volatile
    private var constructorRef: Constructor<WeeklyPlan>? = null

    override fun toString(): String = "GeneratedJsonAdapter(WeeklyPlan)"


    /**
     * Keys may come in any order. A repeated key keeps its last value, and an explicit JSON null
     * on any known key throws at once instead of counting as absent.
     */
    override fun fromJson(reader: JsonReader): WeeklyPlan {
        reader.beginObject()

        var aggregatedIngredients: List<AggregatedIngredient>? = null
        var mondayPlan: DailyPlan? = null
        var tuesdayPlan: DailyPlan? = null
        var wednesdayPlan: DailyPlan? = null
        var thursdayPlan: DailyPlan? = null
        var fridayPlan: DailyPlan? = null
        var saturdayPlan: DailyPlan? = null
        var sundayPlan: DailyPlan? = null
        // Starts with every bit set. Bit 0 stands for aggregatedIngredients and is cleared only
        // when that key is read. A bit still set tells the defaults constructor to use the
        // property's default value.
        var mask = -1
        while (reader.hasNext()) {
            // default case when reading invalid/extra json values
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are dropped with their whole value, so extra fields do not fail
                    // parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    aggregatedIngredients = listOfAggregatedIngredientAdapter.fromJson(reader)
                    aggregatedIngredients ?: throw unexpectedNull("aggregatedIngredients",
                            "aggregatedIngredients",
                            reader)
                    // -1 and 0xfffffffe gives 0xfffffffe, which is -2 and means the list was
                    // supplied.
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    mondayPlan = dailyPlanAdapter.fromJson(reader)
                    mondayPlan ?: throw unexpectedNull("mondayPlan", "mondayPlan", reader)
                }
                2 -> {
                    tuesdayPlan = dailyPlanAdapter.fromJson(reader)
                    tuesdayPlan ?: throw unexpectedNull("tuesdayPlan", "tuesdayPlan", reader)
                }
                3 -> {
                    wednesdayPlan = dailyPlanAdapter.fromJson(reader)
                    wednesdayPlan ?: throw unexpectedNull("wednesdayPlan",
                            "wednesdayPlan",
                            reader)
                }
                4 -> {
                    thursdayPlan = dailyPlanAdapter.fromJson(reader)
                    thursdayPlan ?: throw unexpectedNull("thursdayPlan", "thursdayPlan", reader)
                }
                5 -> {
                    fridayPlan = dailyPlanAdapter.fromJson(reader)
                    fridayPlan ?: throw unexpectedNull("fridayPlan", "fridayPlan", reader)
                }
                6 -> {
                    saturdayPlan = dailyPlanAdapter.fromJson(reader)
                    saturdayPlan ?: throw unexpectedNull("saturdayPlan",
                            "saturdayPlan",
                            reader)
                }
                7 -> {
                    sundayPlan = dailyPlanAdapter.fromJson(reader)
                    sundayPlan ?: throw unexpectedNull("sundayPlan", "sundayPlan", reader)
                }
            }
        }
        reader.endObject()
        // The mask equals -2 only when aggregatedIngredients was read. No day plan touches the
        // mask, so their presence is checked separately in both branches.
        if (mask == 0xfffffffe.toInt()) {
            // All parameters with reflection defaults are present, takes the fast path

            mondayPlan ?: throw missingProperty("mondayPlan", "mondayPlan", reader)

            tuesdayPlan ?: throw missingProperty("tuesdayPlan", "tuesdayPlan", reader)

            wednesdayPlan ?: throw missingProperty("wednesdayPlan", "wednesdayPlan", reader)

            thursdayPlan ?: throw missingProperty("thursdayPlan", "thursdayPlan", reader)

            fridayPlan ?: throw missingProperty("fridayPlan", "fridayPlan", reader)

            saturdayPlan ?: throw missingProperty("saturdayPlan", "saturdayPlan", reader)

            sundayPlan ?: throw missingProperty("sundayPlan", "sundayPlan", reader)

            // The cast holds because reaching this branch means branch 0 ran and passed its null
            // check. The !! calls cannot fail after the missingProperty checks above.
            return WeeklyPlan(aggregatedIngredients as List<AggregatedIngredient>,
                    mondayPlan!!,
                    tuesdayPlan!!,
                    wednesdayPlan!!,
                    thursdayPlan!!,
                    fridayPlan!!,
                    saturdayPlan!!,
                    sundayPlan!!)
        } else {
            // Reflectively invokes the synthetic defaults constructor
            val constructor = constructorRef ?:
                WeeklyPlan::class.java.getDeclaredConstructor(List::class.java,
                        DailyPlan::class.java,
                        DailyPlan::class.java,
                        DailyPlan::class.java,
                        DailyPlan::class.java,
                        DailyPlan::class.java,
                        DailyPlan::class.java,
                        DailyPlan::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    // The constructor is stored only after a successful lookup; if
                    // getDeclaredConstructor throws, nothing is cached and the next call retries.
                    this.constructorRef = it
                }
            // Day plans have no default, so they are required here just as on the fast path; only
            // the list may be absent.
            mondayPlan ?: throw missingProperty("mondayPlan", "mondayPlan", reader)
            tuesdayPlan ?: throw missingProperty("tuesdayPlan",
                    "tuesdayPlan",
                    reader)
            wednesdayPlan ?: throw missingProperty("wednesdayPlan",
                    "wednesdayPlan",
                    reader)
            thursdayPlan ?: throw missingProperty("thursdayPlan",
                    "thursdayPlan",
                    reader)
            fridayPlan ?: throw missingProperty("fridayPlan", "fridayPlan", reader)
            saturdayPlan ?: throw missingProperty("saturdayPlan",
                    "saturdayPlan",
                    reader)
            sundayPlan ?: throw missingProperty("sundayPlan", "sundayPlan", reader)
            // With mask -1, bit 0 is set, so WeeklyPlan uses its own default for
            // aggregatedIngredients and ignores the null passed for it. The trailing null fills
            // the marker parameter in that constructor's signature.
            return constructor.newInstance(aggregatedIngredients,
                    mondayPlan,
                    tuesdayPlan,
                    wednesdayPlan,
                    thursdayPlan,
                    fridayPlan,
                    saturdayPlan,
                    sundayPlan,
                    mask,
                    null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: WeeklyPlan?) {
        if (value_ == null) {
            // A null plan is rejected rather than written as JSON null; wrapping this adapter with
            // nullSafe() is how nulls get accepted.
            throw NullPointerException("value_ was null! Wrap in " + ".nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("aggregatedIngredients")
        listOfAggregatedIngredientAdapter.toJson(writer, value_.aggregatedIngredients)
        writer.name("mondayPlan")
        dailyPlanAdapter.toJson(writer, value_.mondayPlan)
        writer.name("tuesdayPlan")
        dailyPlanAdapter.toJson(writer, value_.tuesdayPlan)
        writer.name("wednesdayPlan")
        dailyPlanAdapter.toJson(writer, value_.wednesdayPlan)
        writer.name("thursdayPlan")
        dailyPlanAdapter.toJson(writer, value_.thursdayPlan)
        writer.name("fridayPlan")
        dailyPlanAdapter.toJson(writer, value_.fridayPlan)
        writer.name("saturdayPlan")
        dailyPlanAdapter.toJson(writer, value_.saturdayPlan)
        writer.name("sundayPlan")
        dailyPlanAdapter.toJson(writer, value_.sundayPlan)
        writer.endObject()
    }
}
