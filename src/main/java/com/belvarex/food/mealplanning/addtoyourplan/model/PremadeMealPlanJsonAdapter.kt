/*
 * Converts PremadeMealPlan to and from JSON with Moshi. The class declares no defaults, so reading
 * requires all three keys. A JSON null throws as soon as it is read, and an absent key throws once
 * the object has been fully consumed. Writing always emits dayNumber, pointsUsed and items in that
 * order.
 */
package com.belvarex.food.mealplanning.addtoyourplan.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.belvarex.food.mealplanning.service.models.PlanItem

/**
 * JSON adapter for [PremadeMealPlan].
 */
class PremadeMealPlanJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PremadeMealPlan>() {
    /**
     * Index order here matches the 0, 1 and 2 branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("dayNumber", "pointsUsed", "items")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "dayNumber")
    private val listOfPlanItemAdapter: JsonAdapter<List<PlanItem>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, PlanItem::class.java),
            emptySet(),
            "items"
        )

    override fun toString(): String = "GeneratedJsonAdapter(PremadeMealPlan)"

    override fun fromJson(reader: JsonReader): PremadeMealPlan {
        reader.beginObject()
        // Nullable locals let a missing key be told apart from one that was read, which the
        // constructor call after the loop relies on.
        var dayNumber: Int? = null
        var pointsUsed: Int? = null
        var items: List<PlanItem>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> dayNumber = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dayNumber", "dayNumber", reader)
                1 -> pointsUsed = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pointsUsed", "pointsUsed", reader)
                2 -> items = listOfPlanItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull("items", "items", reader)
                else -> Unit
            }
        }
        reader.endObject()

        // Example: {"dayNumber":1,"items":[]} reads without error but leaves pointsUsed null, so
        // missingProperty for pointsUsed is thrown here.
        return PremadeMealPlan(
            dayNumber = dayNumber ?: throw Util.missingProperty("dayNumber", "dayNumber", reader),
            pointsUsed = pointsUsed ?: throw Util.missingProperty("pointsUsed", "pointsUsed", reader),
            items = items ?: throw Util.missingProperty("items", "items", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PremadeMealPlan?) {
        // A null value is rejected; wrap this adapter with nullSafe to write null.
        val v = value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("dayNumber"); intAdapter.toJson(writer, v.dayNumber)
        writer.name("pointsUsed"); intAdapter.toJson(writer, v.pointsUsed)
        writer.name("items"); listOfPlanItemAdapter.toJson(writer, v.items)
        writer.endObject()
    }
}
