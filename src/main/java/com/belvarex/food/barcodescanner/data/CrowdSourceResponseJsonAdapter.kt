/*
 * Reads and writes CrowdSourceResponse as JSON with Moshi, using one List<Food> adapter for both
 * fields. fromJson walks the object and records which fields it saw in a bit mask. It then calls
 * the primary constructor, or, when a field is missing, a defaults-aware constructor that it finds
 * by reflection and caches. toJson always writes both fields.
 */
package com.belvarex.food.barcodescanner.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.belvarex.food.foods.model.Food
import java.io.IOException
import java.lang.reflect.Constructor

@Suppress("unused")
class CrowdSourceResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CrowdSourceResponse>() {

    /**
     * The index order here fixes the when branches below: 0 is wwFoods and 1 is memberFoods.
     */
    private val options: JsonReader.Options = JsonReader.Options
        .of("wwFoods", "memberFoods")

    private val listOfFoodAdapter: JsonAdapter<List<Food>> = moshi.adapter(Types.newParameterizedType(List::class.java, Food::class.java), emptySet(), "wwFoods")

    /**
     * Volatile so that a constructor looked up on one thread is seen by others; a race only
     * repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<CrowdSourceResponse>? = null

    override fun toString() = buildString(41) {
        append("GeneratedJsonAdapter(").append("CrowdSourceResponse").append(')')
    }

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): CrowdSourceResponse {
        reader.beginObject()
        // Each set bit means the matching parameter still needs its default; bit 0 is wwFoods and
        // bit 1 is memberFoods.
        var mask0 = -1
        var wwFoods: List<Food>? = null
        var memberFoods: List<Food>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    wwFoods = listOfFoodAdapter.fromJson(reader)
                    if (wwFoods == null) {
                        // An explicit JSON null is rejected rather than replaced by the default.
                        throw Util.unexpectedNull("wwFoods", "wwFoods", reader)
                    }
                    mask0 = mask0 and -2
                }
                1 -> {
                    memberFoods = listOfFoodAdapter.fromJson(reader)
                    if (memberFoods == null) {
                        throw Util.unexpectedNull("memberFoods", "memberFoods", reader)
                    }
                    mask0 = mask0 and -3
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With both bits cleared the mask is 0xfffffffc. With only wwFoods present, mask0 is -2,
        // which leaves bit 1 set, so memberFoods becomes an empty list.
        if (mask0 == 0xfffffffc.toInt()) {
            // All parameters, excluding masks and marker, are present.
            return CrowdSourceResponse(wwFoods!!, memberFoods!!)
        }
        val localConstructor = this.constructorRef
            ?: CrowdSourceResponse::class.java.getDeclaredConstructor(List::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
        return localConstructor.newInstance(wwFoods, memberFoods, mask0, null)
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: CrowdSourceResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("wwFoods")
        listOfFoodAdapter.toJson(writer, value_.wwFoods)
        writer.name("memberFoods")
        listOfFoodAdapter.toJson(writer, value_.memberFoods)
        writer.endObject()
    }
}
