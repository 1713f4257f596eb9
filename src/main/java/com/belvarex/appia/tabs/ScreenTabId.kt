package com.belvarex.appia.tabs

import android.content.res.Resources
import com.belvarex.diabetes.feature.GlucoseBDSFeature
import com.belvarex.foundation.auth.isEnabled

/**
 * The top tabs of My Day, in the order the summary shows them (the ordinal is the tab's index); the
 * fourth tab is glucose with an Abbott connection, else BDS glucose or blood sugar.
 */
enum class ScreenTabId(val idResId: Int) {
    FOOD(R.id.food_top_tab_id),
    WEIGHT(R.id.weight_top_tab_id),
    ACTIVITY(R.id.activity_top_tab_id),
    BLOOD_SUGAR(R.id.blood_sugar_top_tab_id),
    BDS_GLUCOSE(R.id.blood_sugar_top_tab_id),
    GLUCOSE(R.id.glucose_top_tab_id);

    fun title(resources: Resources, isCombinedGlp: Boolean): String = resources.getString(
        when (this) {
            FOOD -> if (isCombinedGlp) R.string.nutrition_tab_title else R.string.food_tab_title
            WEIGHT -> R.string.weight_tab_title
            ACTIVITY -> R.string.activity_tab_title
            BLOOD_SUGAR, BDS_GLUCOSE -> R.string.blood_sugar_tab_title
            GLUCOSE -> R.string.glucose_tab_title
        }
    )

    companion object {
        fun fromOrdinal(index: Int, hasAbbott: Boolean): ScreenTabId = when {
            index < BLOOD_SUGAR.ordinal -> entries[index]
            hasAbbott -> GLUCOSE
            GlucoseBDSFeature.GLUCOSE_BDS_ANDROID.isEnabled -> BDS_GLUCOSE
            else -> BLOOD_SUGAR
        }
    }
}
