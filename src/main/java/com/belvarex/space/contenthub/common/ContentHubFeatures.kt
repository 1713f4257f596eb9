/*
 * Lists the content hub flags, each a Feature that code can check when enabled.
 */
package com.belvarex.space.contenthub.common

import com.belvarex.feature.Feature

enum class ContentHubFeatures : Feature {
  CONTENT_HUB_SEARCH_ENABLED,
  CONTENT_HUB_SEARCH_ANALYTICS,
  CONTENT_HUB_SCROLL_ANALYTICS,
  THUMBS_VIDEO_RATING,
  LESSON_LIST_COMPLETIONS
}
