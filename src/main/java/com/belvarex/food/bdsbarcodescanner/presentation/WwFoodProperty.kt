/*
 * Shared reference to State's wwFood property, used to select that field.
 */
package com.belvarex.food.bdsbarcodescanner.presentation

internal val wwFoodProperty = State::wwFood
