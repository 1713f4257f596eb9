/*
 * Reads and writes DailyPlan as a JSON object with the keys weekDay and items, handing each value
 * to the Moshi adapter for its type. While reading, a bit mask records which arguments that have
 * defaults were present. If every such argument was supplied, the ordinary constructor is called.
 * Otherwise a reflective constructor that takes the mask fills in the missing defaults, and that
 * constructor is looked up once and kept in constructorRef.
 */
package com.belvarex.food.mealplanning.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.belvarex.food.common.model.TrackableItem
import java.lang.reflect.Constructor

class DailyPlanJsonAdapter(moshi: Moshi) : JsonAdapter<DailyPlan>() {
    /**
     * The indexes 0 and 1 returned by selectName match the branches in fromJson, so this order
     * must stay in step with them.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("weekDay", "items")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "weekDay")

    private val mutableListOfTrackableItemAdapter: JsonAdapter<MutableList<TrackableItem>> =
            moshi.adapter(Types.newParameterizedType(MutableList::class.java, TrackableItem::class.java),
            emptySet(), "items")

    /**
     * Volatile so a constructor found on one thread is seen by others; racing threads may each
     * look it up, but they find the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<DailyPlan>? = null

    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("DailyPlan").append(')')
    }

    override fun fromJson(reader: JsonReader): DailyPlan {
        var weekDay: String? = null
        var items: MutableList<TrackableItem>? = null
        // All bits set means every default is still needed; clearing bit 1 (value 2) marks items,
        // the second constructor parameter, as supplied.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for weekDay throws at once, while a missing weekDay key throws only
                // after the whole object has been read.
                0 -> weekDay = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("weekDay", "weekDay", reader)
                1 -> {
                    items = mutableListOfTrackableItemAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("items", "items", reader)
                    // items was present, so the default value is not needed
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffd is -1 with bit 1 cleared, so this branch runs only when items appeared in the
        // JSON.
        return if (mask0 == 0xfffffffd.toInt()) {
                      DailyPlan(
                              weekDay = weekDay ?: throw Util.missingProperty("weekDay", "weekDay", reader),
                              items = items as MutableList<TrackableItem>)
                  } else {
                      // When items is absent the mask stays -1 and this constructor substitutes
                      // the default empty list; the weekDay bit is also set, but weekDay has no
                      // default, so the value passed in is used.
                      val localConstructor: Constructor<DailyPlan> = this.constructorRef ?:
                              DailyPlan::class.java.getDeclaredConstructor(String::class.java,
                              MutableList::class.java, Int::class.javaPrimitiveType,
                              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
                      localConstructor.newInstance(
                              weekDay ?: throw Util.missingProperty("weekDay", "weekDay", reader),
                              items,
                              mask0,
                              /*DefaultConstructorMarker=*/null)
        }
    }

    /**
     * Both keys are always written, weekDay first.
     */
    override fun toJson(writer: JsonWriter, value_: DailyPlan?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("weekDay")
        stringAdapter.toJson(writer, value_.weekDay)
        writer.name("items")
        mutableListOfTrackableItemAdapter.toJson(writer, value_.items)
        writer.endObject()
    }
}
