/*
 * Defines the fixed set of meal recommender card interactions and the event string each one is
 * reported under.
 */
package com.belvarex.mealrecommender.analytics

object MealRecommenderAnalytics {
    /**
     * trackCardAction sends each constant's value as both the event name and the category.
     */
    enum class MealRecommenderAction(val value: String) {
        MEAL_REC_CARD_SHOWN("mealrec_widget_shown"),
        MEAL_REC_CARD_COLLAPSE("mealrec_widget_collapse"),
        MEAL_REC_CARD_EXPAND("mealrec_widget_expand"),
        MEAL_REC_CARD_SCROLL("mealrec_widget_scroll"),
        MEAL_REC_CARD_TAP_MEAL_TIME("mealrec_widget_tap_mealtime"),
        MEAL_REC_CARD_TAP_INGREDIENT("mealrec_widget_tap_ingredient"),
        MEAL_REC_CARD_TAP_POINT_RANGE("mealrec_widget_tap_pointrange"),
        MEAL_REC_CARD_ITEM_TAP("mealrec_widget_tap_food_item"),
        MEAL_REC_CARD_EMPTY_STATE("mealrec_widget_nomatch_card_shown"),
        MEAL_REC_CARD_SEE_MORE_TAP("mealrec_widget_seemore_card_tap_cta")
    }
}
