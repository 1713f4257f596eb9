package com.belvarex.bdstrackingflow.presentation.ui.bottomsheets.food

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import com.belvarex.e2etrackingflow.calculator.domain.model.NutritionValue
import com.belvarex.e2etrackingflow.calculator.domain.model.NutritionalValueError

// Lays out the nutrition value calculator fields, wiring each field to its state
// and reporting changes back to the caller.
@Composable
private fun CalculatorFieldsLabels_US(
    nutritionalValueError: NutritionalValueError,
    containsAlcohol: Boolean,
    onNutritionValueUpdated: (NutritionValue) -> Unit,
    nutritionValue: NutritionValue,
) {
    // Each field's local state is keyed on its incoming value, so when the caller passes a new
    // nutritionValue with a changed field, that field's state resets to the new value while local
    // edits to the other fields are kept.
    var percentAlcohol by remember(nutritionValue.percentAlcohol) { mutableStateOf(nutritionValue.percentAlcohol) }
    var calories by remember(nutritionValue.calories) { mutableStateOf(nutritionValue.calories) }
    var fat by remember(nutritionValue.fat) { mutableStateOf(nutritionValue.fat) }
    var saturatedFat by remember(nutritionValue.saturatedFat) { mutableStateOf(nutritionValue.saturatedFat) }
    var sodium by remember(nutritionValue.sodium) { mutableStateOf(nutritionValue.sodium) }
    var carbohydrates by remember(nutritionValue.carbohydrates) { mutableStateOf(nutritionValue.carbohydrates) }
    var fiber by remember(nutritionValue.fiber) { mutableStateOf(nutritionValue.fiber) }
    var sugar by remember(nutritionValue.sugar) { mutableStateOf(nutritionValue.sugar) }
    var addedSugar by remember(nutritionValue.addedSugar) { mutableStateOf(nutritionValue.addedSugar) }
    var protein by remember(nutritionValue.protein) { mutableStateOf(nutritionValue.protein) }

    // Rows read the latest error on every recomposition. The error is not a key of the effect, so
    // a change in error alone never triggers onNutritionValueUpdated.
    val error by rememberUpdatedState(nutritionalValueError)

    // The effect restarts whenever any field changes and reports a full copy back. It also runs
    // once on first composition, so the caller receives the unchanged value right away.
    LaunchedEffect(
        percentAlcohol, calories, fat, saturatedFat, sodium,
        carbohydrates, fiber, sugar, addedSugar, protein,
    ) {
        // Starting from nutritionValue keeps any properties these fields don't edit. Every edited
        // field is taken from local state, so no in-progress edit is lost.
        val updated =
            nutritionValue.copy(
                calories = calories,
                fat = fat,
                saturatedFat = saturatedFat,
                carbohydrates = carbohydrates,
                fiber = fiber,
                sugar = sugar,
                protein = protein,
                addedSugar = addedSugar,
                sodium = sodium,
                percentAlcohol = percentAlcohol,
            )
        onNutritionValueUpdated(updated)
    }

    // The rows below are laid out in this order: alcohol, calories, fat, saturated fat, sodium,
    // carbohydrates, fiber, sugar, added sugar, protein.
    BDSAlcoholCalculatorRowField(
        value = percentAlcohol,
        error = error,
        containsAlcohol = containsAlcohol,
        onValueChanged = { alcohol -> percentAlcohol = alcohol },
    )

    BDSCaloriesCalculatorRowField(
        value = calories,
        error = error,
        onValueChanged = { updatedCalories -> calories = updatedCalories },
    )

    BDSFatCalculatorRowField(
        value = fat,
        error = error,
        onValueChanged = { updatedFat -> fat = updatedFat },
    )

    BDSSaturatedFatCalculatorRowField(
        value = saturatedFat,
        error = error,
        onValueChanged = { updatedSaturatedFat -> saturatedFat = updatedSaturatedFat },
    )

    BDSSodiumCalculatorRowField(
        value = sodium,
        error = error,
        onValueChanged = { updatedSodium -> sodium = updatedSodium },
    )

    BDSCarbCalculatorRowField(
        value = carbohydrates,
        error = error,
        onValueChanged = { updatedCarb -> carbohydrates = updatedCarb },
    )

    BDSFiberCalculatorRowField(
        value = fiber,
        error = error,
        onValueChanged = { updatedFiber -> fiber = updatedFiber },
    )

    BDSSugarCalculatorRowField(
        value = sugar,
        error = error,
        onValueChanged = { updatedSugar -> sugar = updatedSugar },
    )

    BDSAddedSugarCalculatorRowField(
        value = addedSugar,
        error = error,
        onValueChanged = { updatedAddedSugar -> addedSugar = updatedAddedSugar },
    )

    // The positional true is the third parameter of BDSProteinCalculatorRowField. It is passed
    // here for the protein row only.
    BDSProteinCalculatorRowField(
        value = protein,
        error = error,
        true,
        onValueChanged = { updatedProtein -> protein = updatedProtein },
    )
}
