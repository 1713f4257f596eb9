package com.belvarex.space.mydaysummary.mydaytemplate.model

import com.squareup.moshi.JsonClass
import com.belvarex.analytics.Gruid

/**
 * Card template representing a recipes suggested for the day.
 *
 * @param contentData [RecipeCardContentData] Card content data.
 * @param order Card order, -1 when not set.
 * @property contentType Card type.
 * @property tags List of associated tags.
 */
@JsonClass(generateAdapter = true)
data class RecipeCardTemplate(
    override val contentData: RecipeCardContentData,
    val contentType: MyDayCardsTemplateType? = null,
    val contentUUID:String? = "",
    override  val spaceSlug: String? = "",
    val projectSlug: String?="",
    val order: Int = -1,
    val tags: List<String>? = emptyList(),
    val gruid: Gruid? = contentData.action?.gruid(contentData.id),
    override var requestId: String? = null
) : MyDayCardTemplate()
