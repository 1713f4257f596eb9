/*
 * Converts UpdatePhoneNumberError to and from JSON with Moshi. fromJson walks the object and
 * matches each name to an index through options. It decodes each value with a shared nullable
 * adapter and clears one bit in mask0 for every field it sees, and it skips unknown names. If all
 * three fields appeared, it calls the constructor directly. Otherwise it passes the mask to the
 * defaults constructor, which it finds once by reflection and caches in constructorRef. toJson
 * writes all three names, nulls included.
 */
package com.belvarex.accountmanagement.manageaccount.accountinfo.contactnumber.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UpdatePhoneNumberErrorJsonAdapter(moshi: Moshi) :
    JsonAdapter<UpdatePhoneNumberError>() {

    /**
     * selectName returns 0, 1 or 2 by position in this list, and the when branches in fromJson
     * depend on that order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("errId", "message", "status")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "errId")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "status")

    @Volatile
    private var constructorRef: Constructor<UpdatePhoneNumberError>? = null

    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("UpdatePhoneNumberError").append(')') }

    override fun fromJson(reader: JsonReader): UpdatePhoneNumberError {
        var errId: String? = null
        var message: String? = null
        var status: Int? = null
        // All bits start set, and each field read clears its own low bit. For example, reading
        // errId and status leaves 0xfffffffa.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    errId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    message = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    status = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 has the three low bits cleared, so it matches only when every field was
        // present, even one given as JSON null.
        return if (mask0 == 0xfffffff8.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            UpdatePhoneNumberError(errId, message, status)
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<UpdatePhoneNumberError> =
                this.constructorRef ?:
                UpdatePhoneNumberError::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, Int::class.javaObjectType, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The bits still set in mask0 tell the constructor which fields take their defaults.
            // The trailing null fills the marker parameter.
            localConstructor.newInstance(errId, message, status, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: UpdatePhoneNumberError?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("errId")
        nullableStringAdapter.toJson(writer, value.errId)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value.message)
        writer.name("status")
        nullableIntAdapter.toJson(writer, value.status)
        writer.endObject()
    }
}
