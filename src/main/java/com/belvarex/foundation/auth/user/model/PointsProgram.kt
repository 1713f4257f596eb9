/*
 * Lists the points programs with their JSON names for Moshi, and picks a default program from a
 * locale.
 */
package com.belvarex.foundation.auth.user.model

import com.squareup.moshi.Json
import com.belvarex.networking.Locales
import java.util.Locale

enum class PointsProgram {
    @Json(name = "freestyle") FREESTYLE,
    @Json(name = "pointsPlus") POINTS_PLUS,
    @Json(name = "smartPoints") SMART_POINTS,
    @Json(name = "tier3") TIER3;

    companion object {
        /**
         * Lets PointsProgram(locale) be written like a constructor call; only a locale equal to
         * Locales.BRAZIL gives POINTS_PLUS, and any other locale gives FREESTYLE.
         */
        operator fun invoke(locale: Locale) = if (locale == Locales.BRAZIL) POINTS_PLUS else FREESTYLE
    }
}
