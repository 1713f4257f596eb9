/*
 * Declares a sealed event type whose only case is HapticFeedback.
 */
package com.belvarex.food.bdsbarcodescanner.presentation

sealed class Event {
    data object HapticFeedback : Event()
}
