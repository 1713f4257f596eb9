package com.belvarex.foundation.auth.user.model

import com.squareup.moshi.FromJson
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.ToJson

@JsonClass(generateAdapter = false)
enum class NursingOption(val value: String) {
    /**
     * NO has an empty wire value and is written as null, so it reads back as null, not NO.
     */
    NO(""),
    @Json(name = "withSolids") WITH_SOLIDS("withSolids"),
    @Json(name = "yes") YES("yes");

    object JsonFactory : com.belvarex.moshifactories.json.JsonFactory<NursingOption> {

        @FromJson
        override fun fromJson(jsonText: String?): NursingOption? {
            // Convert the json string into it's NursingOption sub type.
            // Simulates: `{"nursingOption": "yes"}`, {"nursingOption": null} or {"nursingOption": "withSolids"}
            return jsonText?.let { NursingOption.fromString(it) }
        }

        @ToJson
        override fun toJson(value: NursingOption?): String? {
            // Convert the NursingOption sub type into it's json string.
            // Simulates: `{"nursingOption": "${value.value}"}`; NO is written as null.
            return if (value == null || value == NO) null else value.toString()

        }
    }

    override fun toString() = value

    companion object {
        /**
         * Matches the exact wire string; an empty string maps to NO.
         */
        fun fromString(string: String) = entries.firstOrNull { it.value == string }
    }
}
