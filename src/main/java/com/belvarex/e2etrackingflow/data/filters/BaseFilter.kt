package com.belvarex.e2etrackingflow.data.filters

/**
 * BaseFilter.
 * Every filter should implement this interface. It gives a common way to know
 * if filter has been set or not.
 */

interface BaseFilter {

    /**
     * It describes if [BaseFilter] has some filters set or not.
     */
    val hasFilters: Boolean
}
