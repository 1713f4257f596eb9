/*
 * Holds the parameters of a foods search request and lets callers change point filters, points
 * range and pagination after construction. When populateMap is called, it writes them all into a
 * string map. Each plain field is passed to putIfNotNull under its request key, and a points range
 * adds two integer bounds.
 */
package com.belvarex.food.common.util

import com.belvarex.food.points.model.PointsRange
import com.belvarex.search.util.GenericSearchPaginationData

class FoodsSearchQueryBuilder(private var query: String,
                              private var attributes: String,
                              private var programPlan: String,
                              private var page: Long? = null,
                              private var offset: Long? = null,
                              private var filters: String? = null,
                              private var numericFilters: String? = null,
                              private var facetFilters: String? = null,
                              private var pointFilters: String? = null,
                              private var cmxIndex: String? = null,
                              private var hitsPerPage: Int? = null,
                              private var pointsRange: PointsRange? = null
                              ) :
        QueryBuilder() {

    fun setPointFilters(pointFilters: String?) {
        this.pointFilters = pointFilters
    }

    fun setPointsRange(pointsRange: PointsRange?) {
        this.pointsRange = pointsRange
    }

    override fun populateMap(map: MutableMap<String, String>) {
        map.putIfNotNull("query", query)
        map.putIfNotNull("attributesToRetrieve", attributes)
        map.putIfNotNull("facetFilters", facetFilters)
        map.putIfNotNull("pointFilters", pointFilters)
        map.putIfNotNull("numericFilters", numericFilters)
        map.putIfNotNull("filters", filters)
        map.putIfNotNull("page", page)
        map.putIfNotNull("offset", offset)
        map.putIfNotNull("cmxIndex", cmxIndex)
        map.putIfNotNull("program", programPlan)
        map.putIfNotNull("hitsPerPage", hitsPerPage)
        pointsRange?.let { putPointsRange(map, it) }
    }

    /**
     * Each branch sets only its own position field plus hitsPerPage; a page or offset set earlier
     * is left in place and is also written by populateMap.
     */
    fun setPaginationData(paginationData: GenericSearchPaginationData) {
        when (paginationData) {
            is GenericSearchPaginationData.Page -> {
                page = paginationData.page
                hitsPerPage = paginationData.hitsPerPage
            }

            is GenericSearchPaginationData.Offset -> {
                offset = paginationData.offset.toLong()
                hitsPerPage = paginationData.hitsPerPage
            }
        }
    }

    private fun putPointsRange(map: MutableMap<String, String>, pointsRange: PointsRange) {
        // Bounds pass through toInt(), so a fractional bound loses its fraction: a min of 2.7
        // would be sent as fromPoints "2".
        map["fromPoints"] = pointsRange.min.toInt().toString()
        map["toPoints"] = pointsRange.max.toInt().toString()
    }
}
