/*
 * Result of a rollover card load: either points with a date-updated flag, or no card.
 */
package com.belvarex.myday.foodlog.domain

sealed class RolloverCard {
    data class LoadedCard(val points: Int, val dateUpdated: Boolean) : RolloverCard()
    object NoCard : RolloverCard()
}
