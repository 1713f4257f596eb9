/*
 * Kinds of clicked item; the value is sent as the itemtype parameter.
 */
package com.belvarex.space.contenthub.common.analytics

enum class ContentHubItemType(val value: String) {
  CARD("card"),
  CTA("cta");
}
