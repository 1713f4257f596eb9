/*
 * Converts ShowPlayable to and from JSON objects with the keys "description" and "type". Each
 * value goes through an adapter taken from the Moshi instance passed at construction. fromJson
 * notes which keys appeared in a bitmask. It then picks the plain constructor or a default-filling
 * constructor, which is found by reflection and cached. toJson always writes both keys, even when
 * their values are null.
 */
package com.belvarex.mole.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ShowPlayableJsonAdapter(moshi: Moshi) : JsonAdapter<ShowPlayable>() {
    /**
     * Lets selectName return 0 for "description", 1 for "type" and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("description", "type")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "description")

    private val nullableTypeAdapter: JsonAdapter<ShowPlayable.Type?> =
        moshi.adapter(ShowPlayable.Type::class.java, emptySet(), "type")

    /**
     * Volatile makes a constructor cached by one thread visible to the others. If two threads
     * race, both simply repeat the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ShowPlayable>? = null
    override fun toString(): String = buildString(34) {
            append("GeneratedJsonAdapter(").append("ShowPlayable").append(')')
        }

    override fun fromJson(reader: JsonReader): ShowPlayable {
        var description: String? = null
        var type: ShowPlayable.Type? = null
        // Starts with every bit set. Reading a key clears its bit: bit 0 for description, bit 1
        // for type.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    description = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1.inv())
                }
                1 -> {
                    type = this.nullableTypeAdapter.fromJson(reader)
                    mask0 = mask0 and (2.inv())
                }
                -1 -> {
                    // Unknown keys and their values are skipped, not rejected.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1 with bits 0 and 1 cleared is -4. So this branch runs only when both keys were
        // present, even if their values were null.
        if (mask0 == -4) {
            return ShowPlayable(
                description = description,
                type = type,
            )
        } else {
            // Bits that are still set tell this constructor to use the declared default for that
            // parameter. For example, JSON with only "type" leaves mask0 at -3, so description
            // takes its default.
            val localConstructor: Constructor<ShowPlayable> = this.constructorRef
                ?: ShowPlayable::class.java.getDeclaredConstructor(String::class.java,
                    ShowPlayable.Type::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(
                description,
                type,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ShowPlayable?) {
        if (value == null) {
            // A null value throws here.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("description")
        this.nullableStringAdapter.toJson(writer, value.description)
        writer.name("type")
        this.nullableTypeAdapter.toJson(writer, value.type)
        writer.endObject()
    }
}
