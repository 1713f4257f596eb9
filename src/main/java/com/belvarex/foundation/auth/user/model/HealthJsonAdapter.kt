/*
 * Turns Health into a JSON object with one optional key, hasMenopause, and reads it back. While
 * parsing, fromJson uses a bit mask to record whether that key appeared. If it did, the plain
 * constructor is called. If not, a reflective constructor is used so Health supplies its own
 * default. That constructor is looked up once and cached in a volatile field for later reads.
 * toJson always writes the key, even when its value is null.
 */
package com.belvarex.foundation.auth.user.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class HealthJsonAdapter(moshi: Moshi) : JsonAdapter<Health>() {

    /**
     * Lets selectName return 0 for "hasMenopause" and -1 for any other key, so the when below
     * covers every case.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("hasMenopause")
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "hasMenopause")

    @Volatile
    private var constructorRef: Constructor<Health>? = null

    override fun fromJson(reader: JsonReader): Health {
        var hasMenopause: Boolean? = null
        // Bit 0 is cleared once "hasMenopause" has been read.
        var mask0 = -1
        reader.beginObject()
        while(reader.hasNext()) {
            when(reader.selectName(options)) {
                0-> {
                    hasMenopause = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                 -1 -> {
                     // Unknown name, skip it.
                     reader.skipName()
                     reader.skipValue()
                }
            }
        }
        reader.endObject()
        // True only when bit 0 was cleared, meaning the key was read at least once, even if its
        // value was JSON null.
        if (mask0 == 0xfffffffe.toInt()) {
            return Health(hasMenopause)
        }
        // Missing properties fall back to the defaults of the synthetic constructor.
        val localConstructor: Constructor<Health> = this.constructorRef
            ?: Health::class.java.getDeclaredConstructor(
                Boolean::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The mask is still -1 here, which marks hasMenopause as absent so the Health default
        // applies instead of the local null.
        return localConstructor.newInstance(hasMenopause, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: Health?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.run {
            beginObject()
            name("hasMenopause")
            // Writes an explicit JSON null when hasMenopause is null rather than leaving the key
            // out.
            nullableBooleanAdapter.toJson(writer, value.hasMenopause)
            endObject()
        }
    }


    override fun toString(): String {
        return buildString(28) { append("GeneratedJsonAdapter").append('(').append("Health").append(')') }
    }
}
