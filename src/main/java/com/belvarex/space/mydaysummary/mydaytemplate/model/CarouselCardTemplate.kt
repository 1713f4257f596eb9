/*
 * Holds one carousel card: its content plus optional metadata. When no gruid is passed, one is
 * computed from the content's action and id, and it stays null when there is no action.
 */
package com.belvarex.space.mydaysummary.mydaytemplate.model

import com.squareup.moshi.JsonClass
import com.belvarex.analytics.Gruid

@JsonClass(generateAdapter = true)
data class CarouselCardTemplate(
    override val contentData: CarouselCardContentData,
    val contentType: MyDayCardsTemplateType? = null,
    val contentUUID: String? = "",
    override val spaceSlug: String? = "",
    val projectSlug: String? = "",
    val order: Int = -1,
    val tags: List<String>? = emptyList(),
    val gruid: Gruid? = contentData.action?.gruid(contentData.id),
    override var requestId: String? = null
) : MyDayCardTemplate()
