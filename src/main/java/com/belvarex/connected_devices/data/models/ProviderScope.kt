/*
 * Scope values whose Moshi @Json names equal their value strings. UNKNOWN has no @Json name, so
 * Moshi uses its constant name.
 */
package com.belvarex.connected_devices.data.models

import com.squareup.moshi.Json
import java.util.Locale

enum class ProviderScope(
        val value: String
) {
    @Json(name = "sleep")
    SLEEP("sleep"),
    @Json(name = "weight")
    WEIGHT("weight"),
    @Json(name = "activity")
    ACTIVITY("activity"),
    @Json(name = "blood-sugar")
    BLOOD_SUGAR("blood-sugar"),
    UNKNOWN("unknown");

    /**
     * Lowercases the constant name, so BLOOD_SUGAR gives blood_sugar, unlike its value
     * blood-sugar.
     */
    val scope: String
        get() = this.toString().lowercase(Locale.ROOT)
}
