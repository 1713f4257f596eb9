package com.belvarex.food.browse.discoverrecipes

// Enum to define the items to show in the view
enum class DiscoverViewType(val viewType: Int) {
    /**
     * PERSONAL_RECIPES is the only negative value; the others run from 0 to 3 with no gaps.
     */
    PERSONAL_RECIPES(viewType = -1),
    DISCOVER_MY_FOOD(viewType = 0),
    DISCOVER_RECIPE_RECOMMENDATION(viewType = 1),
    DISCOVER_WEEKLY_RECIPES(viewType = 2),
    COLLECTION_CARD(viewType = 3),
}
