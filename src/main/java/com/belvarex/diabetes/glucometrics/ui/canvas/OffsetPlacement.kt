package com.belvarex.diabetes.glucometrics.ui.canvas

/**
 * Tells a text actor which point of the text's bounds the origin offset refers to.
 */
enum class OffsetPlacement {

    /**
     * position text by bottom right
     */
    BottomLeft,

    /**
     * position text by left center
     */
    StartCenter,

    /**
     * position text by right center
     */
    EndCenter,

    /**
     * position text by top center
     */
    TopCenter,

    /**
     * position text by bottom center
     */
    BottomCenter
}
