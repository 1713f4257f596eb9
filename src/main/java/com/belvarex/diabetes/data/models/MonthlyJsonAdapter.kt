/*
 * Converts between Monthly and a JSON object with keys "start", "end", "averageTIR", "values" and
 * "weight", using one delegate Moshi adapter per value type, built once in init. Reading stores
 * each known value in a local and clears a bit in mask0 when averageTIR, values or weight appears.
 * If all three appeared, Monthly is built directly; otherwise Kotlin's synthetic defaults
 * constructor is called by reflection with the mask, and that constructor is cached. Writing
 * always emits all five keys in the same order.
 */
package com.belvarex.diabetes.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MonthlyJsonAdapter(moshi: Moshi) : JsonAdapter<Monthly>() {
    @Volatile
    private var constructorRef: Constructor<Monthly>? = null
    /**
     * Key order fixes the indices selectName returns, so reordering these means changing the when
     * branches in fromJson to match.
     */
    private val options = JsonReader.Options.of(
            "start",
            "end",
            "averageTIR",
            "values",
            "weight")
    private val nullableStringAdapter: JsonAdapter<String?>
    private val nullableFloatAdapter: JsonAdapter<Float?>
    private val mapOfStringIntAdapter: JsonAdapter<Map<String, Int>>
    private val nullableWeightAdapter: JsonAdapter<Weight?>

    init {
        val setOfTypes = emptySet<Annotation>()
        nullableStringAdapter = moshi.adapter(String::class.java, setOfTypes, "startDateStr")
        nullableFloatAdapter = moshi.adapter(Float::class.javaObjectType, setOfTypes, "averageTir")
        mapOfStringIntAdapter = moshi.adapter(Types.newParameterizedType(Map::class.java,
            String::class.java, Int::class.javaObjectType), setOfTypes, "tir")
        nullableWeightAdapter = moshi.adapter(Weight::class.java, setOfTypes, "weight")
    }

    override fun fromJson(reader: JsonReader): Monthly {
        var startDateStr: String? = null
        var endDateStr: String? = null
        var averageTir: Float? = null
        var tir: Map<String, Int>? = null
        var weight: Weight? = null
        reader.beginObject()
        // Starts with every bit set; a set bit asks the defaults constructor for Monthly's default
        // value of that parameter, and a cleared bit marks a key that was read.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // startDateStr
                    startDateStr = nullableStringAdapter.fromJson(reader)
                }
                1 -> {
                    // endDateStr
                    endDateStr = nullableStringAdapter.fromJson(reader)

                }
                2 -> {
                    // averageTir
                    averageTir = nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                // "values" may be absent, but an explicit JSON null throws a JsonDataException
                // naming both the property and the key.
                3 -> {
                    // tir
                    tir = mapOfStringIntAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("tir", "values",
                                    reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    weight = nullableWeightAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffffe3 is -1 with bits 2, 3 and 4 cleared, meaning averageTIR, values and weight
        // were all read; with weight absent, mask0 is 0xfffffff3, so the reflective branch runs.
        // In the direct branch tir is non-null, because its bit is cleared only after a non-null
        // read.
        return if (mask0 == 0xffffffe3.toInt()) {
            Monthly(startDateStr, endDateStr, averageTir, tir as Map<String, Int>, weight)
        } else {
            val localConstructor = this.constructorRef ?: Monthly::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Float::class.javaObjectType,
                    Map::class.java,
                    Weight::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            localConstructor.newInstance(startDateStr, endDateStr, averageTir, tir, weight,
                    mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: Monthly?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("start")
        nullableStringAdapter.toJson(writer, value_.startDateStr)
        writer.name("end")
        nullableStringAdapter.toJson(writer, value_.endDateStr)
        writer.name("averageTIR")
        nullableFloatAdapter.toJson(writer, value_.averageTir)
        writer.name("values")
        mapOfStringIntAdapter.toJson(writer, value_.tir)
        writer.name("weight")
        nullableWeightAdapter.toJson(writer, value_.weight)
        writer.endObject()
    }

    override fun toString(): String {
        // 29 is the exact length of "GeneratedJsonAdapter(Monthly)".
        return buildString(29) {
            append("GeneratedJsonAdapter(")
            append("Monthly")
            append(')')
        }
    }
}
