/*
 * Result of a rollover lookup: either no card, or points with a date flag.
 */
package com.belvarex.food.mydaysummary.presentation.cards.domain

sealed class RolloverCard {
    object NoCard : RolloverCard()

    data class LoadedCard(val points: Int, val dateUpdated: Boolean) : RolloverCard()
}
