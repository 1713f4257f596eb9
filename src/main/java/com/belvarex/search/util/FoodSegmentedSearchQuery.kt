/*
 * Turns the constructor's search settings into request parameters for a segmented food search. The
 * two QueryBuilder overrides fill either a single-value map or a list-value map with largely the
 * same keys, and only the list form adds sourceTypes. When a points range is given, it becomes
 * fromPoints and toPoints through one private helper per map shape. The page field is the only
 * mutable one, so a caller can change the page on an existing builder before it fills a map again.
 */
package com.belvarex.search.util

import com.belvarex.food.common.util.QueryBuilder
import com.belvarex.food.points.model.PointsRange
import com.belvarex.foundation.model.search.CmxConfig

/**
 * Search query builder for segmented food search, including a [segmentType] parameter.
 */
class FoodSegmentedSearchQuery (
  private var query: String,
  private val hitsPerPage: Int,
  var page: Int? = null,
  private val offset: Int? = null,
  private val attributes: String? = null,
  private val analyticsTags: String? = null,
  private val segmentType: String? = null,
  private val programPlan: String? = null,
  private val clickAnalyticsEnabled: Boolean? = null,
  private val facetFilters: String? = null,
  private val pointFilters: String? = null,
  private val cmxConfig: CmxConfig? = null,
  private val tagFilters: String? = null,
  private val numericFilters: String? = null,
  private val pointsRange: PointsRange? = null,
  private val searchIndex: String? = null,
  private val sourceTypes: List<String>? = null,
) : QueryBuilder() {
  /**
   * The query and hitsPerPage fields are non-null, so both keys always get a value, while each
   * optional field is passed as it stands.
   */
  override fun populateMap(map: MutableMap<String, String>) {
    map.putIfNotNull("query", query)
    map.putIfNotNull("segmentType", segmentType)
    map.putIfNotNull("hitsPerPage", hitsPerPage)
    map.putIfNotNull("page", page)
    map.putIfNotNull("offset", offset)
    map.putIfNotNull("analyticsTags", analyticsTags)
    map.putIfNotNull("attributesToRetrieve", attributes)
    map.putIfNotNull("program", programPlan)
    // The key is written only when the flag is set.
    map.putIfNotNull("clickAnalytics", clickAnalyticsEnabled?.toString())
    map.putIfNotNull("facetFilters", facetFilters)
    map.putIfNotNull("pointFilters", pointFilters)
    map.putIfNotNull("tagFilters", tagFilters)
    map.putIfNotNull("numericFilters", numericFilters)
    map.putIfNotNull("cmxConfig", cmxConfig?.value)
    map.putIfNotNull("searchIndex", searchIndex)
    pointsRange?.let { rangeToUse -> map.putPointsRange(rangeToUse) }
  }

  override fun populateMapList(map: MutableMap<String, List<String>>) {
    // Wrapping the query in a one-element list means this key never receives a null list.
    map.putIfNotNull("query", listOf(query))
    map.putAnyTypeIfNotNull("segmentType", segmentType)
    map.putAnyTypeIfNotNull("hitsPerPage", hitsPerPage)
    map.putAnyTypeIfNotNull("page", page)
    map.putAnyTypeIfNotNull("offset", offset)
    map.putAnyTypeIfNotNull("analyticsTags", analyticsTags)
    map.putAnyTypeIfNotNull("attributesToRetrieve", attributes)
    map.putAnyTypeIfNotNull("program", programPlan)
    // As in populateMap, the key is written only when the flag is set.
    map.putAnyTypeIfNotNull("clickAnalytics", clickAnalyticsEnabled?.toString())
    map.putAnyTypeIfNotNull("facetFilters", facetFilters)
    map.putAnyTypeIfNotNull("pointFilters", pointFilters)
    map.putAnyTypeIfNotNull("tagFilters", tagFilters)
    map.putAnyTypeIfNotNull("numericFilters", numericFilters)
    // Here the whole CmxConfig is passed, whereas populateMap passes its value, so the text
    // written depends on how putAnyTypeIfNotNull converts the object.
    map.putAnyTypeIfNotNull("cmxConfig", cmxConfig)
    map.putAnyTypeIfNotNull("searchIndex", searchIndex)

    pointsRange?.let { rangeToUse -> map.putPointsRangeInList(rangeToUse) }
    // Only the list map carries sourceTypes, and it is added after the points range.
    map.putIfNotNull("sourceTypes", sourceTypes)
  }

  private fun MutableMap<String, String>.putPointsRange(
      pointsRange: PointsRange,
  ) {
    // Each bound goes through toInt() before becoming text, so a fractional bound such as 3.7
    // would be sent as "3".
    this["fromPoints"] = pointsRange.min.toInt().toString()
    this["toPoints"] = pointsRange.max.toInt().toString()
  }

  private fun MutableMap<String, List<String>>.putPointsRangeInList(
      pointsRange: PointsRange,
  ) {
    // These are the same fromPoints and toPoints keys as in putPointsRange, each holding a
    // one-element list.
    putIfNotNull("fromPoints", listOf(pointsRange.min.toInt().toString()))
    putIfNotNull("toPoints", listOf(pointsRange.max.toInt().toString()))
  }
}
