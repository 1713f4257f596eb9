/*
 * Sends action events in the "MyDay" category for the food dashboard screen. Screen holds a screen
 * name and an Analytics instance, and each Food method passes a fixed event name and optional
 * parameters to trackEvent. trackEvent scopes the tracker to that screen and wraps the data in an
 * AnalyticsEvent.Action.
 */
package com.belvarex.myday.refresh.analytics

import com.belvarex.analytics.Analytics
import com.belvarex.analytics.AnalyticsEvent
import com.belvarex.analytics.ScreenName
import com.belvarex.analytics.forScreen

class MyDayRefreshAnalytics {

    /**
     * The private constructor lets only nested subclasses such as Food extend Screen, and each one
     * supplies its own screen name.
     */
    abstract class Screen private constructor(
        private val screenName: ScreenName,
        private val analytics: Analytics) {


        /**
         * params defaults to an empty map, so card taps and dismisses carry no parameters.
         */
        protected fun trackEvent(name: String, params : Map<String,Any> = emptyMap()) {
            analytics.forScreen(screenName).track(AnalyticsEvent.Action(name = name, category = "MyDay", params = params))
        }

        class Food(analytics: Analytics) : Screen(ScreenName("food_dashboard"), analytics) {

            /**
             * The meal-slot events send the count passed in under "items_present"; for example, 3
             * sends items_present=3.
             */
            fun trackBreakfastLogClick(numItems : Int) {
                trackEvent("food_meal_breakfast", mapOf("items_present" to numItems))
            }

            fun trackLunchLogClick(numItems: Int) {
                trackEvent("food_meal_lunch", mapOf("items_present" to numItems))
            }

            fun trackDinnerLogClick(numItems: Int) {
                trackEvent("food_meal_dinner", mapOf("items_present" to numItems))
            }

            fun trackSnacksLogClick(numItems: Int) {
                trackEvent("food_meal_snack", mapOf("items_present" to numItems))
            }

            /**
             * The edit and remove events use the same id and type parameters and differ only by
             * event name.
             */
            fun trackTapMealLog(id: String, type: String) {
                trackEvent("meal_log_food_edit", mapOf("id" to id, "type" to type))
            }

            fun trackSwipeToRemove(id: String, type: String) {
                trackEvent("meal_log_food_remove", mapOf("id" to id, "type" to type))
            }

            fun trackZpfCardTap() {
                trackEvent("zpf_card_tap")
            }

            fun trackRoadmapCardTap() {
                trackEvent("roadmap_tap")
            }

            fun trackRoadmapCardDismiss() {
                trackEvent("roadmap_dismiss")
            }
        }
    }
}
