/*
 * Converts CmxWeightItem to and from JSON objects for Moshi. fromJson matches each name against
 * the options table and hands the value to one of five delegate adapters. It records in a bit mask
 * which of the twelve fields appeared. When all twelve appeared it calls the constructor directly;
 * otherwise it calls the Kotlin synthetic constructor through reflection so that absent fields
 * take their declared defaults, and it caches that constructor for later calls. toJson writes all
 * twelve names in declaration order.
 */
package com.belvarex.onboarding.compose.ui.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CmxWeightItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CmxWeightItem>() {
    /**
     * The position of each name here is the index selectName returns, so this list must stay in
     * step with the numbered when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "source", "type", "notes",
        "weighDate", "weight", "change", "sinceStart", "units", "q1", "q2", "emoji")

    /**
     * This one adapter serves id, source and type.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "id")

    /**
     * Serves notes, weighDate, units and emoji, each of which throws on a JSON null instead of
     * taking its default.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "notes")

    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java,
        emptySet(), "weight")

    /**
     * javaObjectType requests the boxed Float so change and sinceStart can hold null, unlike
     * floatAdapter for the primitive weight.
     */
    private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
        emptySet(), "change")

    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(), "q1")

    @Volatile
    private var constructorRef: Constructor<CmxWeightItem>? = null

    override fun fromJson(reader: JsonReader): CmxWeightItem {
        var notes: String? = null
        var weighDate: String? = null
        // Starts with all bits set; each field that appears clears its own bit, from id at bit 0
        // up to emoji at bit 11, so the bits still set mark the fields to default.
        var constructorMask = -1

        // Starts at 0f rather than null, so the reflective path still passes a float when weight
        // is absent; bit 5 stays set then, and the constructor uses the default instead.
        var weight: Float? = 0f
        var id: String? = null
        var source: String? = null
        var type: String? = null
        var change: Float? = null
        var sinceStart: Float? = null
        var units: String? = null
        var q1: List<String>? = null
        var q2: List<String>? = null
        var emoji: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                    continue
                }
                0 -> {
                    // id
                    id = nullableStringAdapter.fromJson(reader)
                    // Unset the bit to indicate that the value was present.
                    constructorMask = constructorMask and 0x1.inv()
                }
                1 -> {
                    // source
                    source = nullableStringAdapter.fromJson(reader)
                    // Unset the bit to indicate that the value was present.
                    constructorMask = constructorMask and 0x2.inv()
                }
                2 -> {
                    // type
                    type = nullableStringAdapter.fromJson(reader)
                    // Unset the bit to indicate that the value was present.
                    constructorMask = constructorMask and 0x4.inv()
                }
                3 -> {
                    // notes
                    notes = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("notes", "notes", reader)
                    // Unset the bit to indicate that the value was present.
                    constructorMask = constructorMask and 0x8.inv()
                }
                4 -> {
                    // weighDate
                    weighDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("weighDate", "weighDate", reader)
                    // Unset the bit to indicate that the value was present.
                    constructorMask = constructorMask and 0x10.inv()
                }
                5 -> {
                    // weight
                    weight = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("weight", "weight", reader)
                    // Unset the bit to indicate that the value was present.
                    constructorMask = constructorMask and 0x20.inv()
                }
                // A JSON null still clears bit 6, so change becomes null instead of the default
                // 0.0f; only leaving the name out gives the default.
                6 -> {
                    // change
                    change = nullableFloatAdapter.fromJson(reader)
                    // Unset the bit to indicate that the value was present.
                    constructorMask = constructorMask and 0x40.inv()
                }
                7 -> {
                    // sinceStart
                    sinceStart = nullableFloatAdapter.fromJson(reader)
                    // Unset the bit to indicate that the value was present.
                    constructorMask = constructorMask and 0x80.inv()
                }
                8 -> {
                    // units
                    units = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("units", "units", reader)
                    // Unset the bit to indicate that the value was present.
                    constructorMask = constructorMask and 0x100.inv()
                }
                9 -> {
                    // q1
                    q1 = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("q1", "q1", reader)
                    // Unset the bit to indicate that the value was present.
                    constructorMask = constructorMask and 0x200.inv()
                }
                10 -> {
                    // q2
                    q2 = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("q2", "q2", reader)
                    // Unset the bit to indicate that the value was present.
                    constructorMask = constructorMask and 0x400.inv()
                }
                11 -> {
                    // emoji
                    emoji = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("emoji", "emoji", reader)
                    // Unset the bit to indicate that the value was present.
                    constructorMask = constructorMask and 0x800.inv()
                }
            }
        }
        reader.endObject()
        // Twelve present fields clear the low twelve bits, leaving 0xfffff000. For example, a body
        // with only notes and weight leaves -1 and not 0x8 and not 0x20, which is 0xffffffd7, and
        // takes the reflective path.
        if (constructorMask == 0xfffff000.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return CmxWeightItem(
                id = id,
                source = source,
                type = type,
                notes = notes as String,
                weighDate = weighDate as String,
                weight = weight!!,
                change = change,
                sinceStart = sinceStart,
                units = units as String,
                q1 = q1 as List<String>,
                q2 = q2 as List<String>,
                emoji = emoji as String
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST") var localConstructor = this.constructorRef
            if (localConstructor == null) {
                // Parameter types mirror the primary constructor, followed by the Int mask and the
                // DefaultConstructorMarker that Kotlin appends to the synthetic defaults
                // constructor.
                localConstructor = CmxWeightItem::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    Float::class.java, Float::class.javaObjectType, Float::class.javaObjectType, String::class.java,
                        List::class.java, List::class.java, String::class.java, Int::class.java,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localConstructor
            }
            // The mask tells the synthetic constructor which arguments to replace with their
            // defaults; the final null fills the marker parameter.
            return localConstructor!!.newInstance(
                id,
                source,
                type,
                notes,
                weighDate,
                weight,
                change,
                sinceStart,
                units,
                q1,
                q2,
                emoji,
                constructorMask,
                null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: CmxWeightItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write " +
                    "nullable values.")
        }
        // Names go out in constructor order; a null id, source, type, change or sinceStart is
        // handed to its nullable adapter rather than skipped here.
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("source")
        nullableStringAdapter.toJson(writer, value_.source)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.name("notes")
        stringAdapter.toJson(writer, value_.notes)
        writer.name("weighDate")
        stringAdapter.toJson(writer, value_.weighDate)
        writer.name("weight")
        floatAdapter.toJson(writer, value_.weight)
        writer.name("change")
        nullableFloatAdapter.toJson(writer, value_.change)
        writer.name("sinceStart")
        nullableFloatAdapter.toJson(writer, value_.sinceStart)
        writer.name("units")
        stringAdapter.toJson(writer, value_.units)
        writer.name("q1")
        listOfStringAdapter.toJson(writer, value_.q1)
        writer.name("q2")
        listOfStringAdapter.toJson(writer, value_.q2)
        writer.name("emoji")
        stringAdapter.toJson(writer, value_.emoji)
        writer.endObject()
    }

    override fun toString(): String {
        // Labels the adapter in debug output; 35 is only the builder's starting capacity.
        return buildString(35) {
            append("GeneratedJsonAdapter(").append("CmxWeightItem").append(')')
        }
    }
}
