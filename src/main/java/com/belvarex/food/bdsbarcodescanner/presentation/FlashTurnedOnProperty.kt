package com.belvarex.food.bdsbarcodescanner.presentation

/**
 * Property reference to State's isFlashTurnedOn, usable as a getter on any State.
 */
internal val flashTurnedOnProperty = State::isFlashTurnedOn
