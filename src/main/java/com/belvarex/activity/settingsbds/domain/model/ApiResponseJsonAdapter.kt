/*
 * Reads and writes ApiResponse as a JSON object whose only known key is settings, which it hands
 * to the Settings adapter. Unlike the field adapter, it does not throw when the key is missing or
 * null; both cases leave settings as null.
 */
package com.belvarex.activity.settingsbds.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ApiResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ApiResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("settings")
    private val settingsAdapter: JsonAdapter<Settings?> =
        moshi.adapter(Settings::class.java, emptySet(), "settings")

    override fun toString(): String = "GeneratedJsonAdapter(${"ApiResponse"})"

    override fun fromJson(reader: JsonReader): ApiResponse {
        var settings: Settings? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // Whatever the nested adapter returns, including null, is kept as is. So
                    // {"settings":null} and {} give the same result.
                    settings = settingsAdapter.fromJson(reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ApiResponse(
                settings = settings
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApiResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("settings")
        // The key is always written, even when settings is null, and the nested adapter decides
        // how that value appears.
        settingsAdapter.toJson(writer, value_.settings)
        writer.endObject()
    }
}
