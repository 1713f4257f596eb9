/*
 * Holds an icon card's content (required id, optional template type, title, subtitle, action,
 * image and dismiss flag), read and written by Moshi through @JsonClass.
 */
package com.belvarex.space.mydaysummary.mydaytemplate.model

import com.squareup.moshi.JsonClass
import com.belvarex.mole.data.Image
import com.belvarex.mole.data.MoleAction

@JsonClass(generateAdapter = true)
data class IconCardContentData(
    override val id: String,
    override val name: MyDayCardsTemplateType? = null,
    override val title: String? = "",
    val subtitle: String? = "",
    val action: MoleAction? = null,
    val image: Image? = null,
    val isDismissable: Boolean? = false
) : ContentData()
