/*
 * Carries an analytics owner together with a space's position and total space count.
 */
package com.belvarex.space.contenthub.common.analytics

import com.belvarex.analytics.HasAnalytics

class ContentHubCardAnalytics(
  val hasAnalytics: HasAnalytics,
  val spacePosition: Int,
  val totalSpaces: Int
)
