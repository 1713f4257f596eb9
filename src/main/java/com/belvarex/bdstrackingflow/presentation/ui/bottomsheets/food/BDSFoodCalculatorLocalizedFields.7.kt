package com.belvarex.bdstrackingflow.presentation.ui.bottomsheets.food

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.belvarex.e2etrackingflow.calculator.domain.model.NutritionValue
import com.belvarex.e2etrackingflow.calculator.domain.model.NutritionalValueError

// Nutrition input rows for the other regions; each field's text is kept in state and the
// combined value is reported whenever a field or the error changes.
@Composable
private fun CalculatorFieldsLabels_OtherRegions(
    nutritionalValueError: NutritionalValueError,
    containsAlcohol: Boolean,
    onNutritionValueUpdated: (NutritionValue) -> Unit,
    oldNutritionalValue: NutritionValue,
) {
    // Each field's state is keyed on its incoming value, so a new value from the caller for that
    // field resets the local edit; an equal value keeps what the user typed.
    val alcohol = remember(oldNutritionalValue.percentAlcohol) { mutableStateOf(oldNutritionalValue.percentAlcohol) }

    val calories = remember(oldNutritionalValue.calories) {mutableStateOf(oldNutritionalValue.calories)}
    val fat = remember(oldNutritionalValue.fat) { mutableStateOf(oldNutritionalValue.fat) }
    val saturatedFat = remember(oldNutritionalValue.saturatedFat) { mutableStateOf(oldNutritionalValue.saturatedFat) }
    val carbs = remember(oldNutritionalValue.carbohydrates) { mutableStateOf(oldNutritionalValue.carbohydrates) }
    val fiber = remember(oldNutritionalValue.fiber) { mutableStateOf(oldNutritionalValue.fiber) }
    val sugar = remember(oldNutritionalValue.sugar) { mutableStateOf(oldNutritionalValue.sugar) }
    val protein = remember(oldNutritionalValue.protein) { mutableStateOf(oldNutritionalValue.protein) }
    val salt = remember(oldNutritionalValue.salt) { mutableStateOf(oldNutritionalValue.salt) }
    // Keyed on the error object, so a changed error recreates this state and retriggers the effect
    // below even when no field changed.
    val nutritionErrors = remember(nutritionalValueError) { mutableStateOf(nutritionalValueError) }

    // Runs once on first composition, so the caller immediately receives the current values, then
    // again whenever any key differs, including after a reset from a new incoming value.
    LaunchedEffect(
        alcohol.value,
        calories.value,
        fat.value,
        saturatedFat.value,
        carbs.value,
        fiber.value,
        sugar.value,
        protein.value,
        salt.value,
        nutritionErrors.value,
    ) {
        // Always sends the full set of fields, not just the one that changed, so the caller can
        // replace its value wholesale.
        onNutritionValueUpdated(
            NutritionValue(
                calories = calories.value,
                fat = fat.value,
                saturatedFat = saturatedFat.value,
                salt = salt.value,
                carbohydrates = carbs.value,
                fiber = fiber.value,
                sugar = sugar.value,
                protein = protein.value,
                percentAlcohol = alcohol.value,
            )
        )
    }

    // Every row receives the same shared error object; each row picks out the part that applies to
    // it.
    BDSAlcoholCalculatorRowField(
        valueToMeasure = alcohol.value,
        error = nutritionErrors.value,
        containsAlcohol = containsAlcohol,
        onValueChanged = { alcohol.value = it },
    )
    BDSCaloriesCalculatorRowField(
        valueToMeasure = calories.value,
        error = nutritionErrors.value,
        onValueChanged = { calories.value = it },
    )
    BDSFatCalculatorRowField(
        valueToMeasure = fat.value,
        error = nutritionErrors.value,
        onValueChanged = { fat.value = it },
    )
    BDSSaturatedFatCalculatorRowField(
        valueToMeasure = saturatedFat.value,
        error = nutritionErrors.value,
        onValueChanged = { saturatedFat.value = it },
    )
    BDSCarbCalculatorRowField(
        valueToMeasure = carbs.value,
        error = nutritionErrors.value,
        onValueChanged = { carbs.value = it },
    )
    BDSFiberCalculatorRowField(
        valueToMeasure = fiber.value,
        error = nutritionErrors.value,
        onValueChanged = { fiber.value = it },
    )
    BDSSugarCalculatorRowField(
        valueToMeasure = sugar.value,
        error = nutritionErrors.value,
        onValueChanged = { sugar.value = it },
    )
    BDSProteinCalculatorRowField(
        valueToMeasure = protein.value,
        error = nutritionErrors.value,
        onValueChanged = { protein.value = it },
    )
    // Salt is the only row here that passes showSoluble, and always as true.
    BDSSaltCalculatorRowField(
        valueToMeasure = salt.value,
        error = nutritionErrors.value,
        showSoluble = true,
        onValueChanged = {  salt.value  = it},
    )
}
