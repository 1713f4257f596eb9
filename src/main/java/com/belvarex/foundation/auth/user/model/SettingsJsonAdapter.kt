/*
 * Reads and writes Settings as a JSON object with a single health key. Its value goes through a
 * nullable Health adapter from the Moshi instance. A missing key, an explicit null and unknown
 * keys all leave health null, so that field never makes reading fail.
 */
package com.belvarex.foundation.auth.user.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SettingsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Settings>() {
    /**
     * selectName returns 0 for health and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("health")

    private val nullableHealthAdapter: JsonAdapter<Health?> = moshi.adapter(Health::class.java,
        emptySet(), "health")

    override fun toString(): String = "GeneratedJsonAdapter(Settings)"

    override fun fromJson(reader: JsonReader): Settings {
        var health: Health? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated health key keeps the last value read.
                0 -> health = nullableHealthAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Settings(
            health = health
        )
    }

    override fun toJson(writer: JsonWriter, value_: Settings?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("health")
        nullableHealthAdapter.toJson(writer, value_.health)
        writer.endObject()
    }
}
