/*
 * Converts CalculatorHttpValidationError to and from JSON with Moshi. It matches keys against a
 * fixed name table and hands each value to a typed sub-adapter. fromJson records which of the four
 * fields arrived in a bit mask. When all four are present it calls the normal constructor;
 * otherwise it calls the reflective default-argument constructor, so Kotlin defaults fill the
 * missing fields. toJson writes the four properties in declaration order.
 */
package com.belvarex.food.calculator.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

class CalculatorHttpValidationErrorJsonAdapter(moshi: Moshi) :
    JsonAdapter<CalculatorHttpValidationError>() {
    /**
     * The order of these names fixes the indices that selectName returns: errorID 0, message 1,
     * errorCode 2, isGenericError 3.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("errorID", "message", "errorCode", "isGenericError")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "errorID")
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Integer.TYPE, emptySet(), "errorCode")
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(java.lang.Boolean.TYPE, emptySet(), "isGenericError")

    /**
     * The constructor lookup is cached after first use; volatile makes a value stored by one
     * thread visible to others, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<CalculatorHttpValidationError>? = null

    /**
     * The capacity of 51 only pre-sizes the builder; the result is
     * GeneratedJsonAdapter(CalculatorHttpValidationError).
     */
    override fun toString(): String =
        StringBuilder(51).append("GeneratedJsonAdapter(").append("CalculatorHttpValidationError").append(')').toString()

    override fun fromJson(reader: JsonReader): CalculatorHttpValidationError {
        var errorID: String? = null
        var message: String? = null

        var errorCode = 0

        var isGenericError: Boolean = false
        reader.beginObject()
        // The mask starts with all bits set, and each key that is read clears its bit. For
        // example, if only message and errorCode arrive, the mask becomes -1 & ~2 & ~4 = -7,
        // leaving bits 0 and 3 set, so errorID and isGenericError take their defaults.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields in the
                    // payload are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // errorID and message accept JSON null, which leaves the field null.
                    errorID = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    message = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    // A JSON null for errorCode or isGenericError throws instead of falling back
                    // to the default, because both properties are non-null primitives.
                    Integer.valueOf(
                        this.intAdapter.fromJson(reader)
                            ?: throw com.squareup.moshi.internal.Util.unexpectedNull(
                                "errorCode",
                                "errorCode",
                                reader
                            )
                    ).toInt().let { errorCode = it }
                    mask = mask and 4.inv()
                }
                3 -> {
                    isGenericError = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isGenericError", "isGenericError", reader)
                    mask = mask and 8.inv()
                }
            }
        }
        reader.endObject()
        // -16 has every bit set except the low four, which means all four fields were read
        // explicitly.
        if (mask == -16) {
            return CalculatorHttpValidationError(
                errorID = errorID,
                message = message,
                errorCode = errorCode,
                isGenericError = isGenericError
            )
        }
        // This constructor takes the four values, then the mask, whose set bits mark the arguments
        // to replace with declared defaults, and then a marker parameter that is passed as null.
        val localConstructor = constructorRef
            ?: CalculatorHttpValidationError::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                java.lang.Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        return localConstructor.newInstance(
            errorID,
            message,
            errorCode,
            isGenericError,
            mask,
            null
        )
    }


    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: CalculatorHttpValidationError?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("errorID")
        this.nullableStringAdapter.toJson(writer, value_.errorID)
        writer.name("message")
        this.nullableStringAdapter.toJson(writer, value_.message)
        writer.name("errorCode")
        this.intAdapter.toJson(writer, value_.errorCode)
        writer.name("isGenericError")
        this.booleanAdapter.toJson(writer, value_.isGenericError)
        writer.endObject()
    }
}
