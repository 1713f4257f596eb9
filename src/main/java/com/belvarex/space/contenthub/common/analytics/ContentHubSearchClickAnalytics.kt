/*
 * Records a click on a search result: trackClickAction builds a search Click action from the
 * stored index name, query id, object id, positions, page number and ranking info, and tracks it
 * on the given search session.
 */
package com.belvarex.space.contenthub.common.analytics

import com.belvarex.analytics.AnalyticsSession
import com.belvarex.analytics.HasAnalytics

class ContentHubSearchClickAnalytics(
  val hasAnalytics: HasAnalytics,
  private val searchSession: AnalyticsSession<AnalyticsSession.Type.Search.Event>,
  private val indexName: String,
  private val objectId: String,
  private val overallPosition: Int,
  private val pageNumber: Int,
  private val positionOnPage: Int,
  private val queryId: String,
  private val rankingInfo: AnalyticsSession.Type.Search.Event.Action.RankingInfo
) {

  fun trackClickAction() {
    searchSession.track(onSearchItemClick(this))
  }

  /**
   * Arguments follow Click's order, not field order: positionOnPage comes before pageNumber, and
   * the last two are always null.
   */
  private fun onSearchItemClick(searchClickAnalytics: ContentHubSearchClickAnalytics) =
    AnalyticsSession.Type.Search.Event.Action.Click(
      searchClickAnalytics.indexName,
      searchClickAnalytics.queryId,
      searchClickAnalytics.objectId,
      searchClickAnalytics.overallPosition,
      searchClickAnalytics.positionOnPage,
      searchClickAnalytics.pageNumber,
      searchClickAnalytics.rankingInfo,
      null,
      null
    )
}
