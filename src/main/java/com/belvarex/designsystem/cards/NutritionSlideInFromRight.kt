package com.belvarex.designsystem.cards

/** Slides content in from the right when nutrition type changes. */
internal object NutritionSlideInFromRight : (Int) -> Int {
    /**
     * Positive offset starts the content one full width to the right.
     */
    override fun invoke(fullWidth: Int): Int = fullWidth
}
