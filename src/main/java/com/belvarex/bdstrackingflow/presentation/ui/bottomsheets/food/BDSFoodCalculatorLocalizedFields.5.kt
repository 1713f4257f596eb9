package com.belvarex.bdstrackingflow.presentation.ui.bottomsheets.food

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import com.belvarex.e2etrackingflow.calculator.domain.model.NutritionValue
import com.belvarex.e2etrackingflow.calculator.domain.model.NutritionalValueError
import com.belvarex.networking.Region

/**
 * Shows the calculator rows in a fixed order, with alcohol first and sodium last. Each row writes
 * only its own state.
 */
@Composable
private fun CalculatorFieldsLabels_AU_ZN(
    nutritionalValueError: NutritionalValueError,
    containsAlcohol: Boolean,
    onNutritionValueUpdated: (NutritionValue) -> Unit,
    nutritionValue: NutritionValue
) {
    // Read once per composition; the fiber row is editable only when this is AUSTRALIA, otherwise
    // it is shown but disabled.
    val region = Region.Provider.currentRegion

    // Remember each input's value as a state, and detect changes based on it.
    // If anything changes, we notify the composition consumer and pass
    // the updated value as a result.
    val percentAlcohol = remember(nutritionValue.percentAlcohol) {
        mutableStateOf(nutritionValue.percentAlcohol)
    }
    val calories = remember(nutritionValue.calories) {
        mutableStateOf(nutritionValue.calories)
    }
    val fat = remember(nutritionValue.fat) {
        mutableStateOf(nutritionValue.fat)
    }
    val saturatedFat = remember(nutritionValue.saturatedFat) {
        mutableStateOf(nutritionValue.saturatedFat)
    }
    val carbohydrates = remember(nutritionValue.carbohydrates) {
        mutableStateOf(nutritionValue.carbohydrates)
    }
    val fiber = remember(nutritionValue.fiber) {
        mutableStateOf(nutritionValue.fiber)
    }
    val sugar = remember(nutritionValue.sugar) {
        mutableStateOf(nutritionValue.sugar)
    }
    val protein = remember(nutritionValue.protein) {
        mutableStateOf(nutritionValue.protein)
    }
    val sodium = remember(nutritionValue.sodium) {
        mutableStateOf(nutritionValue.sodium)
    }
    // Keyed on the error passed in, so a new error from the caller replaces the local copy. The
    // same error is shown on every row.
    val error = remember(nutritionalValueError) {
        mutableStateOf(nutritionalValueError)
    }

    // Runs on the first composition and again whenever any field or the error changes, so the
    // callback gets an initial NutritionValue before any edit. Each call rebuilds the whole value
    // from the current states, so one edit never drops the others. Error is a key but is not
    // passed on.
    LaunchedEffect(percentAlcohol.value, calories.value, fat.value, saturatedFat.value, carbohydrates.value, fiber.value, sugar.value, protein.value, sodium.value, error.value) {
        onNutritionValueUpdated.invoke(
            NutritionValue(
                calories = calories.value,
                fat = fat.value,
                saturatedFat = saturatedFat.value,
                carbohydrates = carbohydrates.value,
                fiber = fiber.value,
                sugar = sugar.value,
                protein = protein.value,
                sodium = sodium.value,
                percentAlcohol = percentAlcohol.value
            )
        )
    }

    // Alcohol can be edited only when containsAlcohol is true, but its value is still reported
    // either way.
    BDSAlcoholCalculatorRowField(
        text = percentAlcohol.value,
        error = error.value,
        onValueChanged = { alcohol -> percentAlcohol.value = alcohol },
        enabled = containsAlcohol
    )
    BDSCaloriesCalculatorRowField(
        text = calories.value,
        error = error.value,
        onValueChanged = { updatedCalories -> calories.value = updatedCalories }
    )
    BDSFatCalculatorRowField(
        text = fat.value,
        error = error.value,
        onValueChanged = { updatedFat ->
            fat.value = updatedFat
        }
    )
    BDSSaturatedFatCalculatorRowField(
        text = saturatedFat.value,
        error = error.value,
        onValueChanged = { updatedSaturatedFat ->
            saturatedFat.value = updatedSaturatedFat
        }
    )
    BDSCarbCalculatorRowField(
        text = carbohydrates.value,
        error = error.value,
        onValueChanged = { updatedCarb -> carbohydrates.value = updatedCarb }
    )
    BDSFiberCalculatorRowField(
        text = fiber.value,
        error = error.value,
        onValueChanged = { updatedFiber -> fiber.value = updatedFiber },
        enabled = region == Region.AUSTRALIA
    )
    BDSSugarCalculatorRowField(
        text = sugar.value,
        error = error.value,
        onValueChanged = { updatedSugar -> sugar.value = updatedSugar }
    )
    BDSProteinCalculatorRowField(
        text = protein.value,
        error = error.value,
        onValueChanged = { updatedProtein -> protein.value = updatedProtein }
    )
    BDSSodiumCalculatorRowField(
        text = sodium.value,
        error = error.value,
        onValueChanged = { updatedSodium -> sodium.value = updatedSodium },
        enabled = true
    )
}
