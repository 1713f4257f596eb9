/*
 * Holds one icon card of the day summary, read and written as JSON by a generated Moshi adapter;
 * every field except contentData has a default for a missing key.
 */
package com.belvarex.space.mydaysummary.mydaytemplate.model

import com.squareup.moshi.JsonClass
import com.belvarex.analytics.Gruid
import com.belvarex.mole.data.MoleAction

/**
 * When no gruid is given, it is derived from contentData's action and id, and stays null if that
 * action is null.
 */
@JsonClass(generateAdapter = true)
data class IconCardTemplate(
    override val contentData: IconCardContentData,
    val contentType: MyDayCardsTemplateType? = null,
    val contentUUID: String? = "",
    override val spaceSlug: String? = "",
    val projectSlug: String? = "",
    val order: Int = -1,
    val tags: List<String>? = listOf(),
    val gruid: Gruid? = contentData.action?.gruid(contentData.id),
    override var requestId: String? = null

): MyDayCardTemplate()
