package com.belvarex.food.bdsbarcodescanner.presentation

/**
 * Property reference to the flash flag in State, shared so callers select the same field when
 * collecting state.
 */
internal val FlashTurnedOnProperty = State::isFlashTurnedOn
