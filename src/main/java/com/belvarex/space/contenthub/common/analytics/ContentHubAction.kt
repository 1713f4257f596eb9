/*
 * Action names for content hub analytics; each entry carries its string value.
 */
package com.belvarex.space.contenthub.common.analytics

enum class ContentHubAction(val value: String) {
  CLICK("click"),
  SCROLL_50("scroll_50"),
  SCROLL_75("scroll_75"),
  SCROLL_100("scroll_100");
}
