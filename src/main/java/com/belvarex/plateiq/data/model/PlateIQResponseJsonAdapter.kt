/*
 * Converts PlateIQResponse to and from JSON with Moshi and hands each field to a child adapter.
 * fromJson accepts fields in any order and skips unknown names. A bit mask records whether
 * foodAndMeals was present. If it was, the primary constructor runs; if not, a defaults
 * constructor found by reflection fills in the empty list.
 */
package com.belvarex.plateiq.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.belvarex.search.model.SearchFood
import java.lang.reflect.Constructor

class PlateIQResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PlateIQResponse>() {

    override fun toString(): String = "GeneratedJsonAdapter(${'P'}la${'t'}eIQResponse)"
    private val options: JsonReader.Options = JsonReader.Options.of(
        "status",
        "extractionId",
        "foodAndMeals"

    )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "status")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "extractionId")
    private val listOfSearchFoodAdapter: JsonAdapter<List<SearchFood>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, SearchFood::class.java),
        emptySet(),
        "foodAndMeals"
    )

    /**
     * Caches the constructor found by reflection. It is volatile so other threads see it, and if
     * two threads race, the lookup simply runs twice.
     */
    @Volatile
    private var constructorRef: Constructor<PlateIQResponse>? = null

    override fun fromJson(reader: JsonReader): PlateIQResponse {
        var status: String? = null
        var extractionId: String? = null
        var itemList: List<SearchFood>? = null
        // All bits start set. Bit 2 still set after the loop means foodAndMeals was absent and
        // takes its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "status", "status", reader
                    )
                }
                // extractionId stays null whether it is missing or given as JSON null.
                1 -> extractionId = nullableStringAdapter.fromJson(reader)
                // A JSON null for foodAndMeals throws instead of falling back to the default.
                // Clearing bit 2 turns -1 into 0xfffffffb, which is the value checked after the
                // loop.
                2 -> {
                    itemList = listOfSearchFoodAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "foodAndMeals", "foodAndMeals", reader
                    )
                    // Marks foodAndMeals as present
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {

                    // Unknown names are skipped together with their values, so the reader stays in
                    // step for the next field.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, if foodAndMeals appeared, mask0 equals 0xfffffffb and the cast holds
        // because itemList was set. If it never appeared, mask0 stays -1 and the defaults path
        // runs. A missing status throws on either path.
        if (mask0 == 0xfffffffb.toInt()) {
            return PlateIQResponse(
                status = status ?: throw Util.missingProperty("status", "status", reader),
                extractionId = extractionId,
                foodAndMeals = itemList as List<SearchFood>
            )
        } else {
            val localConstructorRef = this.constructorRef
                ?: PlateIQResponse::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }

            // Passing mask0 with bit 2 set makes the constructor replace the null itemList with
            // emptyList(). The trailing null fills the marker parameter.
            return localConstructorRef.newInstance(
                status ?: throw Util.missingProperty("status", "status", reader),
                extractionId,
                itemList,
                mask0,
                null
            )
        }
    }

    /**
     * Always writes all three fields, with foodAndMeals included even when empty, so reading this
     * output back takes the primary-constructor path.
     */
    override fun toJson(writer: JsonWriter, value_: PlateIQResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        stringAdapter.toJson(writer, value_.status)
        writer.name("extractionId")
        nullableStringAdapter.toJson(writer, value_.extractionId)
        writer.name("foodAndMeals")
        listOfSearchFoodAdapter.toJson(writer, value_.foodAndMeals)
        writer.endObject()
    }
}
