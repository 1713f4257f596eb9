package com.belvarex.weight.weightreflection.presentation

/**
 * Initial vertical offset for the slide-in of the bottom sheet.
 */
internal object OnCreateSlideOffset : (Int) -> Int {
    /**
     * Slide offset provider
     * @param height The full height of the sliding content.
     */
    override fun invoke(height: Int): Int {
        // Returning the full height starts the content one whole height below its final position,
        // so it slides up from fully off-screen; for a height of 800 the start offset is 800.
        return height
    }
}
