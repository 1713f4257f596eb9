package com.belvarex.designsystem.cards

/** Slides content in from the left when nutrition type changes. */
internal object NutritionSlideInFromLeft : (Int) -> Int {
    /**
     * Negative offset starts the content one full width to the left of its final place, e.g. width
     * 300 starts at -300.
     */
    override fun invoke(fullWidth: Int): Int = -fullWidth
}
