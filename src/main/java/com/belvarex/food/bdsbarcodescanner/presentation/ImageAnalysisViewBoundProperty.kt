/*
 * Shared reference to State's imageAnalysisViewBound property, used to select that field.
 */
package com.belvarex.food.bdsbarcodescanner.presentation

internal val imageAnalysisViewBoundProperty = State::imageAnalysisViewBound
