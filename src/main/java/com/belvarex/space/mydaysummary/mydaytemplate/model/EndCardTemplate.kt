/*
 * Template for the end card, pairing its content with placement data such as slugs, order and
 * tags. The default gruid is derived from the content's action and id, and is null when there is
 * no action.
 */
package com.belvarex.space.mydaysummary.mydaytemplate.model

import com.squareup.moshi.JsonClass
import com.belvarex.analytics.Gruid

@JsonClass(generateAdapter = true)
data class EndCardTemplate(
  override val contentData: EndCardContentData,
  val contentType: MyDayCardsTemplateType? = null,
  val contentUUID: String? = "",
  override val spaceSlug: String? = "",
  val projectSlug: String? = "",
  val order: Int = -1,
  val tags: List<String>? = emptyList(),
  val gruid: Gruid? = contentData.action?.gruid(contentData.id),
  override var requestId: String? = null
) : MyDayCardTemplate()
