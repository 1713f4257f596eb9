/*
 * Builds a query-parameter map through chained setters, keyed by Parameter serial names, and a
 * repeated setter overwrites its earlier value.
 */
package com.belvarex.e2etrackingflow.utils

class QueryMapBuilder {

    enum class Parameter(private val serialName: String) {
        FULL_DETAILS("fullDetails"),
        IS_ACTIVE("isActive");

        override fun toString() = serialName
    }

    private val params = mutableMapOf<String, String>()

    fun withFullDetails(fullDetails: Boolean?): QueryMapBuilder {
        params[Parameter.FULL_DETAILS.toString()] = fullDetails!!.toString()
        return this
    }

    fun withIsActive(isActive: Boolean?): QueryMapBuilder {
        params[Parameter.IS_ACTIVE.toString()] = isActive!!.toString()
        return this
    }

    /**
     * Returns the builder's own map, not a copy, so later setter calls appear in it.
     */
    fun map(): Map<String, String> = params
}
