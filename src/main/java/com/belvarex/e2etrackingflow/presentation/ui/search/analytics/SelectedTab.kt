/*
 * Chooses which tab's analytics entry a search action event uses.
 */
package com.belvarex.e2etrackingflow.presentation.ui.search.analytics

enum class SelectedTab {

    FOOD_TAB,
    RECIPE_TAB
}
