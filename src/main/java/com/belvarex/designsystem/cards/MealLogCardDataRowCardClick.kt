/*
 * Click handler that forwards to onCardClick, doing nothing when that callback is null.
 */
package com.belvarex.designsystem.cards

/**
 * Handles click on card
 */
internal class MealLogCardDataRowCardClick(
    private val onCardClick: (() -> Unit)?
) : () -> Unit {
    override fun invoke() {
        onCardClick?.invoke()
    }
}
