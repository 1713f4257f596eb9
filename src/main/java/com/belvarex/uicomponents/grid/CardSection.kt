package com.belvarex.uicomponents.grid

import androidx.compose.ui.Modifier
import com.belvarex.designsystem.cards.CardType

/**
 * Contents of a card section.
 */
data class CardSection(
    val cardType: CardType, // [cardType] See [CardType]
    val title: String, // Title text
    val dataPoint: String, // [dataPoint] Card secondary text
    val adaDescription: String, // [adaDescription] ada description
    val cardClick: (() -> Unit)? = null, // [cardClick] callback when the card is clicked
    val modifier: Modifier = Modifier, // [modifier] additional modifiers.
)
