/*
 * Shared reference to State's currentTab property, used to select that field.
 */
package com.belvarex.food.bdsbarcodescanner.presentation

internal val currentTabProperty = State::currentTab
