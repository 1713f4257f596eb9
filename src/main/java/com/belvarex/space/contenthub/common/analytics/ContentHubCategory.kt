/*
 * Event category; ContentHubClickAnalytics sends CONTENT_HUB's value with every click it tracks.
 */
package com.belvarex.space.contenthub.common.analytics

enum class ContentHubCategory(val value: String) {
  CONTENT_HUB("content_hub");
}
