package com.belvarex.space.mydaysummary.mydaytemplate.model

import com.squareup.moshi.JsonClass
import com.belvarex.mole.data.Badge
import com.belvarex.mole.data.Image
import com.belvarex.mole.data.MoleAction

@JsonClass(generateAdapter = true)
data class DefaultContentData(
  override val id: String = "default",
  override val name: MyDayCardsTemplateType? = MyDayCardsTemplateType.Unknown,
  override val title: String? = "",
  val subtitle: String? = "",
  val action: MoleAction? = null,
  val image: Image? = null,
  val badge: Badge? = null,
  val todoCardState: Int? = 0
) : ContentData()
