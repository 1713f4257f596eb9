/*
 * Describes one card in the default template, with a default for every property. gruid defaults to
 * the result of calling gruid with the id on contentData's action, and is null when that action is
 * null.
 */
package com.belvarex.space.mydaysummary.mydaytemplate.model

import com.squareup.moshi.JsonClass
import com.belvarex.analytics.Gruid

@JsonClass(generateAdapter = true)
data class DefaultTemplate(
        override val contentData: DefaultContentData = DefaultContentData(),
        val contentType: MyDayCardsTemplateType = MyDayCardsTemplateType.Unknown,
        val contentUUID: String? = "",
        override val spaceSlug: String? = "",
        val projectSlug: String? = "",
        val order: Int = 0,
        val tags: List<String>? = listOf(),
        val gruid: Gruid? = contentData.action?.gruid(contentData.id),
        override var requestId: String? = null
) : MyDayCardTemplate()
