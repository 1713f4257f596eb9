/*
 * Model for the end card's content, read from JSON; only id is required, title and subtitle
 * default to empty strings, and the other fields default to null.
 */
package com.belvarex.space.mydaysummary.mydaytemplate.model

import com.squareup.moshi.JsonClass
import com.belvarex.mole.data.Image
import com.belvarex.mole.data.MoleAction

@JsonClass(generateAdapter = true)
data class EndCardContentData(
    override val id: String,
    override val name: MyDayCardsTemplateType? = null,
    override val title: String? = "",
    val subtitle: String? = "",
    val action: MoleAction? = null,
    val image: Image? = null
) : ContentData()
