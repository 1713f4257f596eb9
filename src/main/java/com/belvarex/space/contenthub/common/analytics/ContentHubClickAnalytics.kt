/*
 * Records one click on a content hub card or call to action: trackClickAction gets the screen from
 * hasAnalytics and tracks an Action event with the click action, the content hub category and the
 * map from getParams. Only itemtype is always set; each other field becomes a key only when
 * present.
 */
package com.belvarex.space.contenthub.common.analytics

import com.belvarex.analytics.AnalyticsEvent
import com.belvarex.analytics.Gruid
import com.belvarex.analytics.HasAnalytics
import com.belvarex.analytics.getAnalyticsScreen
import com.belvarex.functional.isNotNull

class ContentHubClickAnalytics(
  val hasAnalytics: HasAnalytics,
  private var itemType: ContentHubItemType = ContentHubItemType.CARD,
  private val item: String?,
  private val gruid: Gruid? = null,
  private val parentId: String? = null,
  private val spacePosition: Int? = null,
  private val itemPosition: Int? = null,
  private val totalSpaces: Int? = null,
  private val totalItems: Int? = null
) {

  fun trackClickAction() {
    hasAnalytics.getAnalyticsScreen().track(
      AnalyticsEvent.Action(
        ContentHubAction.CLICK.value,
        ContentHubCategory.CONTENT_HUB.value,
        params = getParams()
      )
    )
  }

  private fun getParams(): Map<String, String> {
    val params = mutableMapOf<String, String>()
    params["itemtype"] = itemType.value
    // Empty strings are skipped like null, e.g. item "" with spacePosition 3 gives just
    // itemtype=card and spaceposition=3.
    if (!item.isNullOrEmpty())
      params["item"] = item!!

    if (!parentId.isNullOrEmpty())
      params["parentid"] = parentId!!

    if (spacePosition.isNotNull())
      params["spaceposition"] = spacePosition.toString()

    if (itemPosition.isNotNull())
      params["itemposition"] = itemPosition.toString()

    if (totalSpaces.isNotNull())
      params["totalspaces"] = totalSpaces.toString()

    if (totalItems.isNotNull())
      params["totalitems"] = totalItems.toString()

    return params
  }
}
