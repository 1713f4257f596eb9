package com.belvarex.designsystem.cards

/** Slides content out to the left when nutrition type changes. */
internal object NutritionSlideOutToLeft : (Int) -> Int {
    /**
     * Negative offset ends the content one full width to the left.
     */
    override fun invoke(fullWidth: Int): Int = -fullWidth
}
