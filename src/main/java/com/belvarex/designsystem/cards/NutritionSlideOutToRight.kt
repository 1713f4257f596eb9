package com.belvarex.designsystem.cards

/** Slides content out to the right when nutrition type changes. */
internal object NutritionSlideOutToRight : (Int) -> Int {
    /**
     * Positive offset ends the content one full width to the right.
     */
    override fun invoke(fullWidth: Int): Int = fullWidth
}
