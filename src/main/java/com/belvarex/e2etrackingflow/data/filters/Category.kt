package com.belvarex.e2etrackingflow.data.filters

/**
 * Where does the search result come from?
 */
enum class Category {
    /**
     * Constant names are written to a parcel and read back with valueOf, so renaming one breaks
     * restoring.
     */
    INGREDIENTS,
    RESTAURANTS,
    RECIPES
}
