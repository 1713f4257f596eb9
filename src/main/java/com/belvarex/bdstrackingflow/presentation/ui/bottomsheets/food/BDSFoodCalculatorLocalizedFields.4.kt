package com.belvarex.bdstrackingflow.presentation.ui.bottomsheets.food

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue

import com.belvarex.e2etrackingflow.calculator.domain.model.NutritionValue
import com.belvarex.e2etrackingflow.calculator.domain.model.NutritionalValueError

// Lays out the calculator's labelled nutrition fields, keeps each field's text in state,
// and reports the whole set of values back when any of them changes.
@Composable
private fun CalculatorFieldsLabels_CA(
    nutritionalValueError: NutritionalValueError,
    containsAlcohol: Boolean,
    onNutritionValueUpdated: (NutritionValue) -> Unit,
    nutritionValue: NutritionValue,
) {
    // Each field's state is keyed on the incoming value, so when the caller passes a new
    // NutritionValue the matching field resets to it; an unchanged value keeps what the user
    // typed.
    var percentAlcohol by remember(nutritionValue.percentAlcohol) {
        mutableStateOf(nutritionValue.percentAlcohol)
    }
    var calories by remember(nutritionValue.calories) {
        mutableStateOf(nutritionValue.calories)
    }
    var fat by remember(nutritionValue.fat) {
        mutableStateOf(nutritionValue.fat)
    }
    var saturatedFat by remember(nutritionValue.saturatedFat) {
        mutableStateOf(nutritionValue.saturatedFat)
    }
    var carbohydrates by remember(nutritionValue.carbohydrates) {
        mutableStateOf(nutritionValue.carbohydrates)
    }
    var fiber by remember(nutritionValue.fiber) {
        mutableStateOf(nutritionValue.fiber)
    }
    var sugar by remember(nutritionValue.sugar) {
        mutableStateOf(nutritionValue.sugar)
    }
    var protein by remember(nutritionValue.protein) {
        mutableStateOf(nutritionValue.protein)
    }
    var sodium by remember(nutritionValue.sodium) {
        mutableStateOf(nutritionValue.sodium)
    }
    // Keyed on the incoming error so a new validation result from the caller replaces the one
    // shown; no field callback writes it.
    var nutritionalValueErrorState by remember(nutritionalValueError) {
        mutableStateOf(nutritionalValueError)
    }

    // Restarts whenever any field or the error changes, including on first composition, so the
    // callback also fires once with the initial values before any edit.
    LaunchedEffect(
        percentAlcohol,
        calories,
        fat,
        saturatedFat,
        carbohydrates,
        fiber,
        sugar,
        protein,
        sodium,
        nutritionalValueErrorState
    ) {
        // Sends the whole set rather than the one edited field, so the receiver always gets a
        // complete NutritionValue.
        onNutritionValueUpdated.invoke(
            NutritionValue(
                percentAlcohol = percentAlcohol,
                calories = calories,
                fat = fat,
                saturatedFat = saturatedFat,
                carbohydrates = carbohydrates,
                fiber = fiber,
                sugar = sugar,
                protein = protein,
                sodium = sodium
            )
        )
    }

    // Alcohol is required only when containsAlcohol is true, while sodium below is always
    // required.
    BDSAlcoholCalculatorRowField(
        value = percentAlcohol,
        errorValue = nutritionalValueErrorState,
        isRequired = containsAlcohol,
        onValueChange = { alcohol ->
            percentAlcohol = alcohol
        }
    )

    // Every row gets the same error object, so each row decides for itself whether the error
    // concerns its value.
    BDSCaloriesCalculatorRowField(
        value = calories,
        errorValue = nutritionalValueErrorState,
        onValueChange = { updatedCalories ->
            calories = updatedCalories
        }
    )

    BDSFatCalculatorRowField(
        value = fat,
        errorValue = nutritionalValueErrorState,
        onValueChange = { updatedFat ->
            fat = updatedFat
        }
    )

    BDSSaturatedFatCalculatorRowField(
        value = saturatedFat,
        errorValue = nutritionalValueErrorState,
        onValueChange = { updatedSaturatedFat ->
            saturatedFat = updatedSaturatedFat
        }
    )

    BDSCarbCalculatorRowField(
        value = carbohydrates,
        errorValue = nutritionalValueErrorState,
        onValueChange = { updatedCarb ->
            carbohydrates = updatedCarb
        }
    )

    BDSFiberCalculatorRowField(
        value = fiber,
        errorValue = nutritionalValueErrorState,
        onValueChange = { updatedFiber ->
            fiber = updatedFiber
        }
    )

    BDSSugarCalculatorRowField(
        value = sugar,
        errorValue = nutritionalValueErrorState,
        onValueChange = { newSugar ->
            sugar = newSugar
        }
    )

    BDSProteinCalculatorRowField(
        value = protein,
        errorValue = nutritionalValueErrorState,
        onValueChange = { newProtein ->
            protein = newProtein
        }
    )

    BDSSodiumCalculatorRowField(
        value = sodium,
        errorValue = nutritionalValueErrorState,
        isRequired = true,
        onValueChange = { updatedSodium ->
            sodium = updatedSodium
        }
    )
}
