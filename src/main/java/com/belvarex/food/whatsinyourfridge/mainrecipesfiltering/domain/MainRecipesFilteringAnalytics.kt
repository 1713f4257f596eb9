/*
 * Sends filter screen events through Analytics, always for the screen "wiyf_filters" and the
 * category "food". Some calls send only an event name, while others add a label built from a count
 * or a point range.
 */
package com.belvarex.food.whatsinyourfridge.mainrecipesfiltering.domain

import com.belvarex.analytics.Analytics
import com.belvarex.analytics.AnalyticsEvent
import com.belvarex.analytics.ScreenName
import com.belvarex.analytics.forScreen

object MainRecipesFilteringAnalytics {
    fun analyticsForFilterScreen(analytics: Analytics, mainFilterAnalytics: MainFilterAnalytics) {
        analytics.forScreen(ScreenName("wiyf_filters"))
            .track(AnalyticsEvent.Action(mainFilterAnalytics.value, "food"))
    }

    /**
     * The label is the filtered map's toString: for min 4 and max 12 it is "{min_value=4}", and
     * for 12 and 15 it is "{}".
     */
    @SuppressWarnings("MagicNumber")
    fun smartPointRange(analytics: Analytics, minRange: Int, maxRange: Int) {
        analytics.forScreen(ScreenName("wiyf_filters"))
            .track(
                AnalyticsEvent.Action(
                    "smart_point_range",
                    "food",
                    getLabelSmartPointRange(minRange, maxRange).toString()
                )
            )
    }

    /**
     * The count of included tags is sent as the event label, so 3 tags gives the label "3".
     */
    fun filterIngredient(analytics: Analytics, includedTags: Int){
        analytics.forScreen(ScreenName("wiyf_filters"))
            .track(AnalyticsEvent.Action(
                "filter_ingredient",
                "food",
                includedTags.toString()
            )
        )

    }

    /**
     * The label is the exclude count as text, so 0 is sent as "0".
     */
    fun excludeIngredientCount(analytics: Analytics, excludeTags: Int){

        analytics.forScreen(ScreenName("wiyf_filters"))
            .track(AnalyticsEvent.Action(
                "exclude_ingredient_count",
                "food",
                excludeTags.toString()
            )
        )

    }

    /**
     * This sends the same event as analyticsForFilterScreen with REMOVE_INGREDIENT.
     */
    fun removeIngredient(analytics: Analytics){
        analytics.forScreen(ScreenName("wiyf_filters"))
            .track(AnalyticsEvent.Action(MainFilterAnalytics.REMOVE_INGREDIENT.value, "food"))
    }

    // Values of 12 or more are left out of the label
    private fun getLabelSmartPointRange(minRange: Int, maxRange: Int): Map<String, Int> {
        return mapOf("min_value" to minRange, "max_value" to maxRange)
            .filter { it.value < 12 }
    }

}
