package com.belvarex.food.bdsbarcodescanner.presentation

/**
 * Property reference to State's isFlashTurnedOn, usable as a getter on any State.
 */
internal val flashTurnedOnProperty = State::isFlashTurnedOn

/**
 * Property reference to the flash flag in State, shared so callers select the same field when
 * collecting state. (Its own JVM getter name: the lower-case one above has the same getter.)
 */
@get:JvmName("getFlashTurnedOnPropertyRef")
internal val FlashTurnedOnProperty = State::isFlashTurnedOn
