package com.belvarex.designsystem.cards

/**
 * This enum represents the orientation of a card UI element.
 */
enum class CardOrientation {
    /**
     * Represents a horizontal card orientation.
     */
    Horizontal,

    /**
     * Represents a vertical card orientation.
     */
    Vertical
}
