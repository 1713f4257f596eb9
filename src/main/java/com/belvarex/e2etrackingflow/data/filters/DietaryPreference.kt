package com.belvarex.e2etrackingflow.data.filters

/**
 * Type of restrictions a user can have on thu search.
 */
enum class DietaryPreference {
    /**
     * Names travel through parcels via valueOf, so renaming breaks restoring a saved filter.
     */
    VEGETARIAN,
    GLUTEN_FREE,
    LACTOSE_FREE
}
