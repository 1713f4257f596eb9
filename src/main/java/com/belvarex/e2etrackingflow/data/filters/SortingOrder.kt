/*
 * Sort direction for search; NONE means no ordering was chosen.
 */
package com.belvarex.e2etrackingflow.data.filters

/**
 * Sorting order
 */
enum class SortingOrder {
    NONE,
    ASCENDING,
    DESCENDING
}
