/*
 * Collects the parameters of a segmented search and turns them into Retrofit query maps through
 * the QueryBuilder hooks. query and hitsPerPage are always sent, every other field only when
 * non-null, and pointsRange expands into fromPoints and toPoints. Callers may change pointFilters
 * and pointsRange after construction, so the maps reflect the values held when toQueryMap or
 * toQueryMapList is called. The two populate methods mirror each other, except that only the list
 * form carries sourceTypes and cmxConfig is encoded differently.
 */
package com.belvarex.e2etrackingflow.data

import com.belvarex.food.points.model.PointsRange
import com.belvarex.foundation.model.search.CmxConfig

internal class FoodSegmentedSearchQuery
    constructor(
        private var query: String,
        private var hitsPerPage: Int,
        private var page: Int? = null,
        private var offset: Int? = null,
        private var attributes: String? = null,
        private var analyticsTags: String? = null,
        private var segmentType: String? = null,
        private var programPlan: String? = null,
        private var clickAnalyticsEnabled: Boolean? = null,
        private var facetFilters: String? = null,
        private var pointFilters: String? = null,
        private var cmxConfig: CmxConfig? = null,
        private var tagFilters: String? = null,
        private var numericFilters: String? = null,
        private var pointsRange: PointsRange? = null,
        private var searchIndex: String? = null,
        private var sourceTypes: List<String>? = null,
    ) : QueryBuilder() {
        // Replaces the point filter for later map builds; passing null drops the pointFilters
        // parameter.
        fun setPointFilters(pointFilters: String?) {
            this.pointFilters = pointFilters
        }

        fun setPointsRange(pointsRange: PointsRange?) {
            this.pointsRange = pointsRange
        }

        // Builds the single-valued map; sourceTypes has no entry here, so it reaches the server
        // only through populateMapList.
        override fun populateMap(map: MutableMap<String, String>) {
            with(map) {
                putIfNotNull("query", query)
                putIfNotNull("segmentType", segmentType)
                // hitsPerPage goes through the Int overload, so 20 is stored as "20".
                putIfNotNull("hitsPerPage", hitsPerPage)
                putIfNotNull("page", page)
                putIfNotNull("offset", offset)
                putIfNotNull("analyticsTags", analyticsTags)
                putIfNotNull("attributesToRetrieve", attributes)
                putIfNotNull("program", programPlan)
                // clickAnalytics is sent only when it was set.
                putIfNotNull("clickAnalytics", clickAnalyticsEnabled?.toString())
                putIfNotNull("facetFilters", facetFilters)
                putIfNotNull("pointFilters", pointFilters)
                putIfNotNull("tagFilters", tagFilters)
                putIfNotNull("numericFilters", numericFilters)
                // Sends cmxConfig as its ordinal number, whereas populateMapList sends its
                // toString() text.
                putIfNotNull("cmxConfig", cmxConfig?.ordinal)
                putIfNotNull("searchIndex", searchIndex)
                // A range adds both fromPoints and toPoints; with no range neither key is present.
                pointsRange?.let { putPointsRange(it) }
            }
        }

        override fun populateMapList(map: MutableMap<String, List<String>>) {
            with(map) {
                // query is written first, so the key is new and the list overload stores a mutable
                // copy of it.
                putIfNotNull("query", listOf(query))
                putAnyTypeIfNotNull("segmentType", segmentType)
                putAnyTypeIfNotNull("hitsPerPage", hitsPerPage)
                putAnyTypeIfNotNull("page", page)
                putAnyTypeIfNotNull("offset", offset)
                putAnyTypeIfNotNull("analyticsTags", analyticsTags)
                putAnyTypeIfNotNull("attributesToRetrieve", attributes)
                putAnyTypeIfNotNull("program", programPlan)
                // A set flag becomes "true" or "false"; null leaves the key out.
                putAnyTypeIfNotNull("clickAnalytics", clickAnalyticsEnabled?.toString())
                putAnyTypeIfNotNull("facetFilters", facetFilters)
                putAnyTypeIfNotNull("pointFilters", pointFilters)
                putAnyTypeIfNotNull("tagFilters", tagFilters)
                putAnyTypeIfNotNull("numericFilters", numericFilters)
                putAnyTypeIfNotNull("cmxConfig", cmxConfig)
                putAnyTypeIfNotNull("searchIndex", searchIndex)
                pointsRange?.let { putPointsRangeInList(it) }
                // A null or empty sourceTypes list adds nothing; otherwise every type is a
                // separate value under the one key.
                putIfNotNull("sourceTypes", sourceTypes)
            }
        }

        // Bounds pass through toInt() before being stringified, so if the range holds fractional
        // values a bound of 2.9 goes out as "2".
        private fun MutableMap<String, String>.putPointsRange(pointsRange: PointsRange) {
            put("fromPoints", pointsRange.min.toInt().toString())
            put("toPoints", pointsRange.max.toInt().toString())
        }

        // Sends the same bounds as putPointsRange, each wrapped in a one-element list.
        private fun MutableMap<String, List<String>>.putPointsRangeInList(pointsRange: PointsRange) {
            putIfNotNull("fromPoints", listOf(pointsRange.min.toInt().toString()))
            putIfNotNull("toPoints", listOf(pointsRange.max.toInt().toString()))
        }
    }
