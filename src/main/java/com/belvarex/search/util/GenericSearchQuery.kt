/*
 * Holds the parameters of one search request and writes them into a string map for QueryBuilder.
 * populateMap writes each property under one key, renaming a few, and splits pointsRange into
 * separate bounds. setPaginationData changes the paging fields in place, so it has to run before
 * populateMap for its values to appear in the map.
 */
package com.belvarex.search.util

import com.belvarex.food.common.util.QueryBuilder
import com.belvarex.food.points.model.PointsRange

internal data class GenericSearchQuery(
        private var cmxIndex: String,
        private var query: String,
        private var attributes: String,
        private var hitsPerPage: Int,
        private var length: Int? = null,
        private var page: Long? = null,
        private var offset: Long? = null,
        private var analyticsTags: String,
        private var programPlan: String,
        private var facetFilters: String? = null,
        private var facets: String? = null,
        private var numericFilters: String? = null,
        private var pointFilters: String? = null,
        private var maxValuesPerFacet: Int? = null,
        var pointsRange: PointsRange? = null,
        private var fieldToBeReturned: String? = null,
        private var categories: Int? = null,
        private var recentlyTrackedFoods: String? = null
): QueryBuilder() {

    /**
     * Two keys differ from their property names: attributes is written as attributesToRetrieve and
     * programPlan as program.
     */
    override fun populateMap(map: MutableMap<String, String>) {
        map.putIfNotNull("fieldToBeReturned",fieldToBeReturned)
        map.putIfNotNull("cmxIndex", cmxIndex)
        map.putIfNotNull("query", query)
        map.putIfNotNull("attributesToRetrieve", attributes)
        map.putIfNotNull("hitsPerPage", hitsPerPage)
        map.putIfNotNull("length", length)
        map.putIfNotNull("page", page)
        map.putIfNotNull("offset", offset)
        map.putIfNotNull("analyticsTags", analyticsTags)
        map.putIfNotNull("program", programPlan)
        map.putIfNotNull("facetFilters", facetFilters)
        map.putIfNotNull("facets", facets)
        map.putIfNotNull("numericFilters", numericFilters)
        map.putIfNotNull("pointFilters", pointFilters)
        map.putIfNotNull("maxValuesPerFacet", maxValuesPerFacet)
        map.putIfNotNull("categories", categories)
        map.putIfNotNull("recentlyTrackedFoods", recentlyTrackedFoods)
        // pointsRange has no key of its own; it becomes fromPoints and toPoints entries instead.
        pointsRange?.let { map.putPointsRange(it) }
    }

    fun setPaginationData(paginationData: GenericSearchPaginationData) {
        // Each branch sets only its own fields, and the other branch's fields keep their earlier
        // values; with offset 40 and hitsPerPage 20, the Offset branch sets offset 40, hitsPerPage
        // 20 and length 20.
        when(paginationData) {
            is GenericSearchPaginationData.Page -> {
                page = paginationData.page
                hitsPerPage = paginationData.hitsPerPage
            }
            is GenericSearchPaginationData.Offset -> {
                offset = paginationData.offset.toLong()
                hitsPerPage = paginationData.hitsPerPage
                length = paginationData.hitsPerPage
            }
        }
    }

    /**
     * An open end of the range adds no key, so a range that is limitless at the start yields only
     * toPoints. Each bound passes through toInt before it becomes text.
     */
    private fun MutableMap<String, String>.putPointsRange(pointsRange: PointsRange) {
        if (!pointsRange.isStartLimitless())
            put("fromPoints", pointsRange.min.toInt().toString())
        if (!pointsRange.isEndLimitless())
            put("toPoints", pointsRange.max.toInt().toString())
    }
}
