/*
 * Screen names for content hub analytics; each entry pairs a screen with its string value.
 */
package com.belvarex.space.contenthub.common.analytics

enum class ContentHubScreenName(val value: String) {
  CONTENT_HUB_ENTRY("discover_landing_page"),
  CONTENT_HUB_SECONDARY_PAGE("secondary_page"),
  CONTENT_HUB_SEARCH_PAGE("search_page"),
  SPACE_MEDIA_LANDING_PAGE("space_media_card"),
  SPACE_VIDEO_LANDING_PAGE("space_video_landing")
}
