/*
 * Builds query parameters keyed by the Parameter wire names, in insertion order.
 */
package com.belvarex.food.common.util

class QueryMapBuilder {
    private val params = linkedMapOf<String, String>()

    fun map(): Map<String, String> {
        // Returns the backing map itself, so later calls to with… show up in a map already
        // returned.
        return params
    }

    fun withFullDetails(fullDetails: Boolean?): QueryMapBuilder {
        // A null argument throws NullPointerException. true stores "fullDetails" mapped to "true".
        params[Parameter.FULL_DETAILS.toString()] = fullDetails!!.toString()
        return this
    }

    enum class Parameter constructor(private val serialName: String) {
        OFFSET("offset"),
        LIMIT("limit"),
        IS_ACTIVE("isActive"),
        MARKET("market"),
        SOURCE_ID("sourceId"),
        SOURCE_TYPE("sourceType"),
        SORT("sort"),
        FULL_DETAILS("fullDetails"),
        ENTRY_IDS("entryids"),
        IS_QUICKADD("isQuickAdd");

        /**
         * The serial name is the wire key used in the map.
         */
        override fun toString(): String {
            return serialName
        }
    }
}
