/*
 * Converts Instruction objects to and from JSON with Moshi, mapping the JSON key _id to id and the
 * other two keys by their own names. fromJson clears one bit per key it reads. When all three keys
 * were present it calls the constructor directly; otherwise it uses the defaults constructor,
 * looked up once by reflection and cached. toJson writes all three keys and rejects a null
 * Instruction.
 */
package com.belvarex.e2etrackingflow.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class InstructionJsonAdapter(moshi: Moshi) : JsonAdapter<Instruction>() {

    /**
     * selectName returns 0, 1 or 2 for these names in this order, and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("_id",
        "instruction",
        "sequenceId")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "id")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "sequenceId")

    @Volatile
    private var constructorRef: Constructor<Instruction>? = null

    override fun toString(): String {
        // 33 is the exact length of GeneratedJsonAdapter(Instruction).
        return buildString(33) {
            append("GeneratedJsonAdapter(").append("Instruction").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): Instruction {
        var index = -1
        reader.beginObject()
        var idValue: String? = null
        var instructionValue: String? = null
        var sequenceIdValue: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // All three properties are nullable, so a JSON null for any key is stored as
                    // is rather than raising an error.
                    idValue = nullableStringAdapter.fromJson(reader)
                    index = index and 0x1u.inv().toInt()
                }
                1 -> {
                    instructionValue = nullableStringAdapter.fromJson(reader)
                    index = index and 0x2u.inv().toInt()
                }
                2 -> {
                    sequenceIdValue = nullableIntAdapter.fromJson(reader)
                    index = index and 0x4u.inv().toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 means the low three bits were all cleared, so every key was read. For
        // example, {"_id":"a"} leaves index at 0xfffffffe, so the else branch runs and instruction
        // and sequenceId take their defaults.
        return if (index == 0xfffffff8.toInt()) {
            Instruction(
                id = idValue,
                instruction = instructionValue,
                sequenceId = sequenceIdValue
            )
        } else {
            // The parameters are the three properties, then the Int mask, then the marker type;
            // once stored, the cached reference is reused by later calls.
            @Suppress("UNCHECKED_CAST") val localConstructor: Constructor<Instruction> =
                this.constructorRef ?:
                Instruction::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java,
                    Int::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it
                    }
            // For absent keys the placeholders stay null, and the trailing null fills the marker
            // slot.
            localConstructor.newInstance(
                idValue,
                instructionValue,
                sequenceIdValue,
                index,
                null
            )
        }
    }

    @Suppress("UNNECESSARY_NOT_NULL_ASSERTION")
    override fun toJson(writer: JsonWriter, value_: Instruction?) {
        writer.run {
            if (value_ == null) {
                throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
            }
            beginObject()
            name("_id")
            nullableStringAdapter.toJson(this, value_.id)
            name("instruction")
            nullableStringAdapter.toJson(this, value_.instruction)
            name("sequenceId")
            nullableIntAdapter.toJson(this, value_.sequenceId)
            endObject()
        }
    }
}
