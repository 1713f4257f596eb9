/*
 * Shared reference to State's scanResult property, used to select that field.
 */
package com.belvarex.food.bdsbarcodescanner.presentation

internal val scanResultProperty = State::scanResult
