/*
 * Sort choices; the ordinal is cached as an int, so keep this order stable.
 */
package com.belvarex.food.browse.discoverrecipes.filterdialog.filters

enum class SortingOrder {
    NONE, POPULARITY, SMART_POINTS, PREP_TIME
}
