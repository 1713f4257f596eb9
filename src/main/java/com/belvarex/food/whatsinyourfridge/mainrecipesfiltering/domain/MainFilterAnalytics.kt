/*
 * Action names for the filter screen's analytics events, passed as the event name by
 * MainRecipesFilteringAnalytics.
 */
package com.belvarex.food.whatsinyourfridge.mainrecipesfiltering.domain

enum class MainFilterAnalytics (val value: String) {
    VIEW_MORE_OPTIONS("view_more_options"),
    BETA_EMAIL_LINK("beta_email_link"),
    VIEW_RECIPES("view_recipes"),
    DISMISS_SCREEN("dismiss_screen"),
    CLEAR_SELECTION("clear_selections"),
    ADD_INGREDIENT("add_ingredient"),
    EXCLUDE_INGREDIENT("exclude_ingredient"),
    REMOVE_INGREDIENT("remove_ingredient")
}
