/*
 * Property reference that reads nutritionFactsMissing from a calculator State.
 */
package com.belvarex.bdstrackingflow.presentation.ui.bottomsheets.food

import com.belvarex.e2etrackingflow.calculator.State

internal val missingNutritionFieldsSelector = State::nutritionFactsMissing
