package com.belvarex.cards

import androidx.annotation.ColorRes
import com.belvarex.cards.CardModel.CardType.CarouselTextItem

/**
 * Use this model to display a simple text card inside a CarouselTextItem section.
 */
abstract class CarouselTextItemV2ItemModel(
    title: String,
    @ColorRes titleColor: Int = R.color.see_all_card_text_v2,
    @ColorRes cardBackgroundColor: Int = R.color.see_all_card_background_v2,
    val width: Int = R.dimen.card_carousel_item_width_v2,
    val height: Int = R.dimen.card_carousel_item_height_v2,
) : CardModel(
    CarouselTextItem,
    title = title,
    titleColor = titleColor,
    cardBackgroundColor = cardBackgroundColor,
)
