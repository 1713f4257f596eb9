/*
 * Carousel section content that Moshi can serialize: a required id plus an optional heading,
 * image, actions, call-to-action and nested card templates, each defaulting to null, empty text or
 * an empty list.
 */
package com.belvarex.space.mydaysummary.mydaytemplate.model

import com.squareup.moshi.JsonClass
import com.belvarex.mole.data.Image
import com.belvarex.mole.data.MoleAction

@JsonClass(generateAdapter = true)
data class CarouselCardContentData(
    override val id: String,
    override val name: MyDayCardsTemplateType? = null,
    override val title: String? = "",
    val subtitle: String? = "",
    val action: MoleAction? = null,
    val image: Image? = null,
    val ctaText: String? = "",
    val ctaAction: MoleAction? = null,
    val cards: List<MyDayCardTemplate>? = emptyList(),
) : ContentData()
