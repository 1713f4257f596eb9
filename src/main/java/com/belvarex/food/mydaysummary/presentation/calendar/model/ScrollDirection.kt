package com.belvarex.food.mydaysummary.presentation.calendar.model

/**
 * Direction in which the calendar is scrolled.
 */
enum class ScrollDirection {
    NO_SCROLL,
    LEFT,
    RIGHT
}
