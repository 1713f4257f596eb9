/*
 * Reads and writes the plan string through a custom JSON factory. Matching ignores case, and a
 * null or unrecognised text maps to UNDEFINED, so reading never fails on an unknown plan.
 */
package com.belvarex.foundation.auth.user.model

import com.squareup.moshi.FromJson
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.ToJson
import java.util.Locale

@JsonClass(generateAdapter = false)
enum class ProgramPlan(val value: String) {

    @Json(name = "maxPoints")
    MAX_POINTS("maxPoints"),
    @Json(name = "maxpointsSimple")
    MAX_POINTS_SIMPLE("maxpointsSimple"),
    UNDEFINED("undefined");

    object JsonFactory : com.belvarex.moshifactories.json.JsonFactory<ProgramPlan> {

        @FromJson
        override fun fromJson(jsonText: String?): ProgramPlan {
            // Both sides are lowercased with the default locale, so "MAXPOINTS" and "maxpoints"
            // both give MAX_POINTS.
            return when (jsonText?.lowercase(Locale.getDefault())) {
                MAX_POINTS.value.lowercase(Locale.getDefault()) -> MAX_POINTS
                MAX_POINTS_SIMPLE.value.lowercase(Locale.getDefault()) -> MAX_POINTS_SIMPLE
                else -> UNDEFINED
            }
        }

        @ToJson
        override fun toJson(value: ProgramPlan?): String {
            // A null value writes the string "undefined", not JSON null.
            return when (value) {
                MAX_POINTS -> MAX_POINTS.value
                MAX_POINTS_SIMPLE -> MAX_POINTS_SIMPLE.value
                else -> UNDEFINED.value
            }
        }
    }
}
