/*
 * Reads and writes validation errors as JSON objects with four known keys. Reading fills locals
 * and clears one mask bit per key found. If all four keys were seen, it calls the plain
 * constructor; otherwise it uses reflection to call the Kotlin constructor that takes the mask and
 * applies defaults for the keys that were missing. Writing always emits all four keys in a fixed
 * order.
 */
package com.belvarex.e2etrackingflow.calculator.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CalculatorHttpValidationErrorJsonAdapter(moshi: Moshi) : JsonAdapter<CalculatorHttpValidationError>() {
    /**
     * The name indexes 0 to 3 match the when branches below, so reordering the names would put
     * values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("errorID", "message", "errorCode", "isGenericError")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "errorID"
    )
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType,
        emptySet(),
        "errorCode"
    )
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType,
        emptySet(),
        "isGenericError"
    )

    /**
     * Looked up on the first read that needs defaults. It is volatile so other threads see the
     * stored value, and two simultaneous first reads only repeat the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<CalculatorHttpValidationError>? = null

    override fun fromJson(reader: JsonReader): CalculatorHttpValidationError {
        // All bits start set, and bits 0x1 to 0x8 each stand for one property, cleared once that
        // key is read.
        var mask0 = -1

        var errorID: String? = null
        var message: String? = null
        var errorCode = 0
        var isGenericError = false
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is skipped together with its value, so extra fields in the
                    // response are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null still clears the bit, so null is passed on as given
                    // rather than through the default.
                    errorID = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x1).inv()
                }
                1 -> {
                    message = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x2).inv()
                }
                2 -> {
                    // A null for errorCode fails the whole read with a data exception naming the
                    // field and the reader path.
                    errorCode = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "errorCode",
                                "errorCode",
                                reader
                            )
                    mask0 = mask0 and (0x4).inv()
                }
                3 -> {
                    isGenericError = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "isGenericError",
                                "isGenericError",
                                reader
                            )
                    mask0 = mask0 and (0x8).inv()
                }
            }
        }

        reader.endObject()
        // All four properties were present: no defaults needed
        return if (mask0 == -16) {
            CalculatorHttpValidationError(
                errorID,
                message,
                errorCode,
                isGenericError
            )
        } else {
            // Example: if only message and errorCode are present, bits 0x2 and 0x4 are cleared,
            // leaving the mask at -7. Bits 0x1 and 0x8 stay set, so errorID and isGenericError
            // take their defaults.
            val localConstructor: Constructor<CalculatorHttpValidationError> = this.constructorRef
                ?: CalculatorHttpValidationError::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java,
                    Int::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                    .also { this.constructorRef = it }
            // The arguments follow the looked-up parameter order: the four values, the mask of
            // fields to default, and null for the marker parameter.
            localConstructor.newInstance(
                errorID,
                message,
                errorCode,
                isGenericError,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: CalculatorHttpValidationError?) {
        // Null values are refused here, and the message tells callers to use nullSafe when they
        // need nullable output.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("errorID")
        nullableStringAdapter.toJson(writer, value_.errorID)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value_.message)
        writer.name("errorCode")
        intAdapter.toJson(writer, value_.errorCode)
        writer.name("isGenericError")
        booleanAdapter.toJson(writer, value_.isGenericError)
        writer.endObject()
    }

    /**
     * The 51 is only the starting buffer capacity, not a length limit.
     */
    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(")
        append("CalculatorHttpValidationError")
        append(')')
    }

}
