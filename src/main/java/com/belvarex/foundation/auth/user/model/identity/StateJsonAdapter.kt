/*
 * Converts State to and from a JSON object with the single key onboarding, passing the nested
 * value to the Onboarding adapter taken from the Moshi passed in. Reading needs that key to be
 * present with a non-null value, and unknown keys are skipped. Writing always emits the key.
 */
package com.belvarex.foundation.auth.user.model.identity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class StateJsonAdapter(moshi: Moshi) : JsonAdapter<State>() {
    private val options: JsonReader.Options = JsonReader.Options.of("onboarding")

    private val onboardingAdapter: JsonAdapter<Onboarding> =
            moshi.adapter(Onboarding::class.java, emptySet(), "onboarding")

    override fun toString(): String = "GeneratedJsonAdapter(State)"

    override fun fromJson(reader: JsonReader): State {
        var onboarding: Onboarding? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null fails here through unexpectedNull, which is kept apart
                    // from an absent key, checked after the loop; a repeated key keeps the last
                    // value.
                    onboarding = onboardingAdapter.fromJson(reader) ?: throw Util.unexpectedNull("onboarding",
                            "onboarding", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // onboarding can only be null here if the key never appeared, so missingProperty reports
        // the key as absent rather than null.
        return State(
            onboarding = onboarding ?: throw Util.missingProperty("onboarding", "onboarding", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: State?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("onboarding")
        onboardingAdapter.toJson(writer, value.onboarding)
        writer.endObject()
    }
}
