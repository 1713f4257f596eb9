/*
 * Builds a colon-joined analytics page name; a null part appears as the text "null".
 */
package com.belvarex.food.browse

object BrowseAnalytics {
    fun getPageName(pageName: String?, restaurantName: String?): String {
        return "food:browsefood:$pageName:$restaurantName"
    }
}
