package com.belvarex.foundation.auth.user.model

import com.squareup.moshi.FromJson
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.ToJson

@JsonClass(generateAdapter = false)
@Deprecated("")
enum class BgUnits(val unit: String) {

    /**
     * TRANSFORMS:
     *  In data we look like: mg/dL
     *  In data code we look like: MG_DL :)
     */
    @Json(name = "mg/dL")
    MG_DL("mg/dL"),

    /**
     * TRANSFORMS:
     *  In data we look like: mmol/L
     *  In data code we look like: MMOL_L :)
     */
    @Json(name = "mmol/L")
    MMOL_L("mmol/L"),

    /**
     * UNKNOWN - you should probably avoid it in your code, but it's better than null.
     */
    UNKNOWN("");

    override fun toString(): String = this.unit

    companion object {
        /**
         * Returns null when no unit matches; an empty string matches UNKNOWN.
         */
        fun fromString(string: String): BgUnits? {
            return entries.find { it.unit == string }
        }
    }

    object JsonFactory: com.belvarex.moshifactories.json.JsonFactory<BgUnits> {
        @FromJson
        override fun fromJson(jsonText: String?): BgUnits? {
            // A null JSON value stays null instead of becoming UNKNOWN.
            return jsonText?.let(BgUnits.Companion::fromString)
        }

        @ToJson
        override fun toJson(value: BgUnits?): String? {
            return when (value) {
                // UNKNOWN is written as null, so it never produces an empty unit string in the
                // JSON.
                null, UNKNOWN -> null
                else -> value.toString()
            }
        }
    }
}
