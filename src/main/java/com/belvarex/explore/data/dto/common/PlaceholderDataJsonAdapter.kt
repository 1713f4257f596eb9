/*
 * Converts PlaceholderData to and from a JSON object. fromJson requires a non-null type and
 * accepts a missing or null name as null. It tracks in a bit mask which of the three defaulted
 * fields appeared. If any is missing, it calls Kotlin's default-arguments constructor, found once
 * by reflection and kept in constructorRef, so the class's defaults apply. toJson writes all five
 * keys in a fixed order.
 */
package com.belvarex.explore.data.dto.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PlaceholderDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PlaceholderData>() {
    /**
     * The indexes returned by selectName follow this order, and the when branches in fromJson rely
     * on it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "name", "title",
        "actionSlot", "subtitle")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "type")

    /**
     * Shared by name, title and subtitle, which are all nullable strings.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "name")

    private val nullableActionSlotAdapter: JsonAdapter<ActionSlot?> =
        moshi.adapter(ActionSlot::class.java, emptySet(), "actionSlot")

    @Volatile
    private var constructorRef: Constructor<PlaceholderData>? = null

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("PlaceholderData").append(')')
    }

    override fun fromJson(reader: JsonReader): PlaceholderData {
        var type: String? = null
        var name: String? = null
        var title: String? = null
        var actionSlot: ActionSlot? = null
        var subtitle: String? = null
        // Bit i matches constructor parameter i, counting from 0: title clears bit 2, actionSlot
        // bit 3 and subtitle bit 4. The type and name bits are never cleared, because those
        // parameters have no default and the default-arguments constructor does not look at their
        // bits.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
                    reader)
                // No mask bit is cleared, because name has no default; a missing key and an
                // explicit null both give null.
                1 -> name = nullableStringAdapter.fromJson(reader)
                2 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    actionSlot = nullableActionSlotAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    subtitle = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffffe3 is -1 with bits 2, 3 and 4 cleared, meaning all three defaulted keys were
        // present. Example: {"type":"x","title":"t"} gives 0xfffffffb, so actionSlot and subtitle
        // take their defaults through the reflective path.
        if (mask0 == 0xffffffe3.toInt()) {
            return PlaceholderData(
                type = type ?: throw Util.missingProperty("type", "type", reader),
                name = name,
                title = title,
                actionSlot = actionSlot,
                subtitle = subtitle
            )
        } else {
            val localConstructor: Constructor<PlaceholderData> = this.constructorRef ?:
                    PlaceholderData::class.java.getDeclaredConstructor(String::class.java,
                        String::class.java, String::class.java, ActionSlot::class.java,
                        String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it
                    }
            return localConstructor.newInstance(
                type ?: throw Util.missingProperty("type", "type", reader),
                name,
                title,
                actionSlot,
                subtitle,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: PlaceholderData?) {
        // Null values throw instead of being written as JSON null; wrap the adapter with
        // nullSafe() for nullable use.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("actionSlot")
        nullableActionSlotAdapter.toJson(writer, value.actionSlot)
        writer.name("subtitle")
        nullableStringAdapter.toJson(writer, value.subtitle)
        writer.endObject()
    }
}
