/*
 * Shared reference to State's memberFoods property, used to select that field.
 */
package com.belvarex.food.bdsbarcodescanner.presentation

internal val memberFoodsProperty = State::memberFoods
