package com.belvarex.bdstrackingflow.presentation.ui.bottomsheets.food

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

import com.belvarex.e2etrackingflow.calculator.domain.model.NutritionValue
import com.belvarex.e2etrackingflow.calculator.domain.model.NutritionalValueError

// Builds the calculator's labelled nutrition fields, keeps their text in state,
// and reports edits upward.
@Composable
private fun CalculatorFieldsLabels_BR(
  nutritionalValueError: NutritionalValueError?,
  containsAlcohol: Boolean,
  onNutritionValueUpdated: (NutritionValue) -> Unit,
  nutritionValue: NutritionValue
) {
  // Each field's state is keyed on its incoming value, so a new value from the caller resets that
  // field's local text, and re-sending an unchanged value keeps what the user typed.
  val percentAlcoholState = remember(nutritionValue.percentAlcohol) { mutableStateOf(nutritionValue.percentAlcohol) }
  val caloriesState = remember(nutritionValue.calories) { mutableStateOf(nutritionValue.calories) }
  val fatState = remember(nutritionValue.fat) { mutableStateOf(nutritionValue.fat) }
  val saturatedFatState = remember(nutritionValue.saturatedFat) { mutableStateOf(nutritionValue.saturatedFat) }
  val carbsState = remember(nutritionValue.carbohydrates) { mutableStateOf(nutritionValue.carbohydrates) }
  val fiberState = remember(nutritionValue.fiber) { mutableStateOf(nutritionValue.fiber) }
  val sugarState = remember(nutritionValue.sugar) { mutableStateOf(nutritionValue.sugar) }
  val proteinState = remember(nutritionValue.protein) { mutableStateOf(nutritionValue.protein) }
  val sodiumState = remember(nutritionValue.sodium) { mutableStateOf(nutritionValue.sodium) }
  // Keyed on the error passed in; every row reads this one state, so a new error reaches all
  // fields together.
  val nutritionalValueErrorState = remember(nutritionalValueError) { mutableStateOf(nutritionalValueError) }

  // Re-runs whenever any field's text or the error changes, and also on first composition, so the
  // caller receives the current values once even before any edit.
  LaunchedEffect(
    percentAlcoholState.value,
    caloriesState.value,
    fatState.value,
    saturatedFatState.value,
    carbsState.value,
    fiberState.value,
    sugarState.value,
    proteinState.value,
    sodiumState.value,
    nutritionalValueErrorState.value
  ) {
    // Rebuilt from every field's current state, not only the edited one, so the reported value is
    // always the whole form.
    val value = NutritionValue(
      calories = caloriesState.value,
      fat = fatState.value,
      saturatedFat = saturatedFatState.value,
      carbohydrates = carbsState.value,
      fiber = fiberState.value,
      sugar = sugarState.value,
      protein = proteinState.value,
      sodium = sodiumState.value,
      percentAlcohol = percentAlcoholState.value,
    )

    // If the caller feeds this value back in, each field's key matches its current text, so the
    // state is kept and no extra effect run follows from that alone.
    onNutritionValueUpdated(value)
  }

  // The alcohol row is always shown; containsAlcohol only sets whether it is enabled, and its text
  // is still included in the reported value.
  BDSAlcoholCalculatorRowField(
    inputValue = percentAlcoholState.value,
    nutritionalValueError = nutritionalValueErrorState.value,
    alcoholEnabled = containsAlcohol,
    onNutritionValueChanged = remember(percentAlcoholState) {
      { alcohol: String ->
        percentAlcoholState.value = alcohol
      }
    }
  )

  BDSCaloriesCalculatorRowField(
    inputValue = caloriesState.value,
    nutritionalValueError = nutritionalValueErrorState.value,
    onNutritionValueChanged = remember(caloriesState) {
      { updatedCalories: String ->
        caloriesState.value = updatedCalories
      }
    }
  )

  BDSFatCalculatorRowField(
    inputValue = fatState.value,
    nutritionalValueError = nutritionalValueErrorState.value,
    onNutritionValueChanged = remember(fatState) {
      { updatedFat: String ->
        fatState.value = updatedFat
      }
    }
  )

  BDSSaturatedFatCalculatorRowField(
    inputValue = saturatedFatState.value,
    nutritionalValueError = nutritionalValueErrorState.value,
    onNutritionValueChanged = remember(saturatedFatState) {
      { updatedSaturatedFat: String ->
        saturatedFatState.value = updatedSaturatedFat
      }
    }
  )

  BDSCarbCalculatorRowField(
    inputValue = carbsState.value,
    nutritionalValueError = nutritionalValueErrorState.value,
    onNutritionValueChanged = remember(carbsState) {
      { updatedCarb: String ->
        carbsState.value = updatedCarb
      }
    }
  )

  BDSFiberCalculatorRowField(
    inputValue = fiberState.value,
    nutritionalValueError = nutritionalValueErrorState.value,
    onNutritionValueChanged = remember(fiberState) {
      { updatedFiber: String ->
        fiberState.value = updatedFiber
      }
    }
  )

  BDSSugarCalculatorRowField(
    inputValue = sugarState.value,
    nutritionalValueError = nutritionalValueErrorState.value,
    onNutritionValueChanged = remember(sugarState) {
      { updatedSugar: String ->
        sugarState.value = updatedSugar
      }
    }
  )

  BDSProteinCalculatorRowField(
    inputValue = proteinState.value,
    nutritionalValueError = nutritionalValueErrorState.value,
    onNutritionValueChanged = remember(proteinState) {
      { updatedProtein: String ->
        proteinState.value = updatedProtein
      }
    }
  )

  // Sodium is the only row here with legalCountryValidationEnabled, always set to true.
  BDSSodiumCalculatorRowField(
    inputValue = sodiumState.value,
    nutritionalValueError = nutritionalValueErrorState.value,
    legalCountryValidationEnabled = true,
    onNutritionValueChanged = remember(sodiumState) {
      { updatedSodium: String ->
        sodiumState.value = updatedSodium
      }
    }
  )
}
