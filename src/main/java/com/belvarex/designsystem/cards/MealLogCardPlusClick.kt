package com.belvarex.designsystem.cards

/**
 * Handles click on plus icon
 */
internal class MealLogCardPlusClick(
    private val onPlusClick: (() -> Unit)?
) : () -> Unit {
    /**
     * Does nothing when no plus callback was given.
     */
    override fun invoke() {
        onPlusClick?.invoke()
    }
}
