package com.belvarex.food.details.meal.presentation

/**
 * Declares an empty singleton object with no members or state.
 */
object Tracking
