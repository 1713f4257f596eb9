/*
 * Links each meal to a display string resource and a time-of-day value. It builds a
 * search-tracking deeplink by adding that value as the timeOfDay query parameter.
 */
package com.belvarex.widget.tracking.ui.model

import android.content.Context
import androidx.annotation.StringRes
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.widget.R

enum class MealType(
    @StringRes val nameResource: Int,
    val timeOfDayQueryParam: String
) {
    BREAKFAST(nameResource = R.string.breakfast, timeOfDayQueryParam = "MORNING"),
    LUNCH(nameResource = R.string.lunch, timeOfDayQueryParam = "MIDDAY"),
    DINNER(nameResource = R.string.dinner, timeOfDayQueryParam = "EVENING");

    companion object {
        /**
         * This extension is declared inside the companion, so callers import
         * MealType.Companion.getTrackingDeeplink. For example, LUNCH yields the resolved string
         * followed by ?timeOfDay=MIDDAY.
         */
        fun MealType.getTrackingDeeplink(context: Context): String =
            "${`$InternalALPlugin`.getStringNoDefaultValue(context, R.string.deeplink_searchtracking)}?timeOfDay=$timeOfDayQueryParam"
    }
}
