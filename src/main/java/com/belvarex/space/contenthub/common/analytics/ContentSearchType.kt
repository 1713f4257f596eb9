/*
 * Kinds of search; each entry carries its string value.
 */
package com.belvarex.space.contenthub.common.analytics

enum class ContentSearchType(val value: String) {
  CONTENT("content");
}
