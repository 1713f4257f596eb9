/*
 * Reads and writes LocalMealSuggestion as a JSON object with the single key "meals", a list of
 * strings. fromJson records in a bitmask whether that key was seen, then uses either the plain
 * constructor or a cached reflective one that fills in the default. toJson always writes the key.
 */
package com.belvarex.food.mealplanning.addtoyourplan.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi adapter for [LocalMealSuggestion]. When "meals" is absent, the constructor's default value is used.
 */
class LocalMealSuggestionJsonAdapter(moshi: Moshi) : JsonAdapter<LocalMealSuggestion>() {

    private val options = JsonReader.Options.of("meals")

    private val mutableListOfStringAdapter = moshi.adapter<MutableList<String>>(
            Types.newParameterizedType(MutableList::class.java, String::class.java), emptySet(), "meals")

    @Volatile
    private var constructorRef: Constructor<LocalMealSuggestion>? = null

    override fun toString() = "GeneratedJsonAdapter(LocalMealSuggestion)"

    override fun fromJson(reader: JsonReader): LocalMealSuggestion {
        var meals: MutableList<String>? = null
        // Each cleared bit marks a parameter taken from JSON, with bit 0 for meals; -1 means every
        // default applies.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null throws here rather than falling back to the default.
                    meals = mutableListOfStringAdapter.fromJson(reader)
                         ?: throw Util.unexpectedNull("meals", "meals", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
            }
        }
        reader.endObject()
        // For {"meals":["a"]}, mask0 is -1 and 0xfffffffe, which equals 0xfffffffe, so the plain
        // constructor runs; for {} it stays -1.
        return if (mask0 == 0xfffffffe.toInt()) {
            LocalMealSuggestion(meals as MutableList<String>)
        } else {
            // The mask-and-marker constructor is looked up once and then reused; a concurrent
            // first call may only repeat the same lookup.
            val localConstructor: Constructor<LocalMealSuggestion> = this.constructorRef ?:
                LocalMealSuggestion::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
            // With meals null and mask -1, the constructor substitutes the default for meals.
            localConstructor.newInstance(meals, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: LocalMealSuggestion?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("meals")
        mutableListOfStringAdapter.toJson(writer, value_.meals)
        writer.endObject()
    }
}
