/*
 * Shared reference to State's imageAnalysisViewStarted property, used to select that field.
 */
package com.belvarex.food.bdsbarcodescanner.presentation

internal val imageAnalysisViewStartedProperty = State::imageAnalysisViewStarted
