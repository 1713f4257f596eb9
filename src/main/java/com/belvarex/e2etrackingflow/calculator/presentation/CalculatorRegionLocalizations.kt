/*
 * Builds the region-specific set of nutrition input rows for the calculator and reports the
 * combined entry to the caller. CalculatorFieldsLabels picks one private per-region composable.
 * Each of those keeps its own remembered NutritionValue and replaces it with a copy whenever a row
 * callback delivers a number. A LaunchedEffect keyed on that value then forwards each new value to
 * onNutritionValueUpdated. The regional variants differ only in which rows they show and in their
 * order, and each variant's state belongs to its own branch of the when, so switching region
 * starts again from an empty NutritionValue().
 */
package com.belvarex.e2etrackingflow.calculator.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

import com.belvarex.e2etrackingflow.calculator.domain.model.NutritionValue
import com.belvarex.networking.Region

/**
 * Canada and Canadian French share one layout, Australia and New Zealand share another, and the
 * listed European regions plus the United Kingdom share the other-regions layout. Any region not
 * listed falls to else, which renders no rows and never calls onNutritionValueUpdated.
 */
@Composable
fun CalculatorFieldsLabels(
    region: Region,
    containsAlcohol: Boolean,
    onNutritionValueUpdated: (NutritionValue) -> Unit,
) {
    when (region) {
        Region.UNITED_STATES -> CalculatorFieldsLabels_US(containsAlcohol, onNutritionValueUpdated)
        Region.CANADA,
        Region.CANADA_FRENCH,
        -> CalculatorFieldsLabels_CA(containsAlcohol, onNutritionValueUpdated)

        Region.AUSTRALIA,
        Region.NEW_ZEALAND,
        -> CalculatorFieldsLabels_AU_ZN(containsAlcohol, onNutritionValueUpdated)

        Region.BRAZIL -> CalculatorFieldsLabels_BR(containsAlcohol, onNutritionValueUpdated)
        Region.FRANCE,
        Region.BELGIUM,
        Region.BELGIUM_FRENCH,
        Region.GERMANY,
        Region.NETHERLANDS,
        Region.SWEDEN,
        Region.SWITZERLAND_GERMAN,
        Region.SWITZERLAND_FRENCH,
        Region.UNITED_KINGDOM,
        -> CalculatorFieldsLabels_OtherRegions(containsAlcohol, onNutritionValueUpdated)

        else -> {}
    }
}

/**
 * Row order here is alcohol, calories, fat, saturated fat, sodium, carbohydrates, fiber, sugar,
 * added sugar, protein, with protein flagged as the last field. This is the only variant with an
 * added-sugar row, so the others leave addedSugar at its default.
 */
@Composable
private fun CalculatorFieldsLabels_US(
    containsAlcohol: Boolean,
    onNutritionValueUpdated: (NutritionValue) -> Unit,
) {
    // remember keeps the accumulated value across recompositions; without it every recomposition
    // would reset the fields already entered. Each callback assigns a new object to the state,
    // which triggers recomposition and the effect below.
    val nutritionValue = remember { mutableStateOf(NutritionValue()) }
    // The effect restarts only when the key differs by equals from the previous one, so an edit
    // that yields an equal value is not reported again. On first composition it runs once with the
    // default NutritionValue(), so the caller receives an empty entry before any input.
    LaunchedEffect(nutritionValue.value) {
        onNutritionValueUpdated(nutritionValue.value)
    }

    // Each callback reads the current state when it fires and copies it with a single property
    // replaced, so values from other rows survive. For example, entering fat 3 and then sodium 120
    // leaves the state holding both. The alcohol row also receives containsAlcohol from the
    // caller.
    AlcoholCalculatorRowField(containsAlcohol) { alcohol ->
        nutritionValue.value = nutritionValue.value.copy(percentAlcohol = alcohol)
    }
    CaloriesCalculatorRowField { calories ->
        nutritionValue.value = nutritionValue.value.copy(calories = calories)
    }
    FatCalculatorRowField { fat ->
        nutritionValue.value = nutritionValue.value.copy(fat = fat)
    }
    SaturatedFatCalculatorRowField { saturatedFat ->
        nutritionValue.value = nutritionValue.value.copy(saturatedFat = saturatedFat)
    }
    SodiumCalculatorRowField { sodium ->
        nutritionValue.value = nutritionValue.value.copy(sodium = sodium)
    }
    CarbCalculatorRowField { carb ->
        nutritionValue.value = nutritionValue.value.copy(carbohydrates = carb)
    }
    FiberCalculatorRowField { fiber ->
        nutritionValue.value = nutritionValue.value.copy(fiber = fiber)
    }
    SugarCalculatorRowField { sugar ->
        nutritionValue.value = nutritionValue.value.copy(sugar = sugar)
    }
    AddedSugarCalculatorRowField { addedSugar ->
        nutritionValue.value = nutritionValue.value.copy(addedSugar = addedSugar)
    }
    ProteinCalculatorRowField(isLastField = true) { protein ->
        nutritionValue.value = nutritionValue.value.copy(protein = protein)
    }
}

/**
 * Uses the same state and reporting pattern as the US layout. Sodium moves to the end and is
 * flagged as the last field, and there is no added-sugar row.
 */
@Composable
private fun CalculatorFieldsLabels_CA(
    containsAlcohol: Boolean,
    onNutritionValueUpdated: (NutritionValue) -> Unit,
) {
    val nutritionValue = remember { mutableStateOf(NutritionValue()) }
    LaunchedEffect(nutritionValue.value) {
        onNutritionValueUpdated(nutritionValue.value)
    }

    AlcoholCalculatorRowField(containsAlcohol) { alcohol ->
        nutritionValue.value = nutritionValue.value.copy(percentAlcohol = alcohol)
    }
    CaloriesCalculatorRowField { calories ->
        nutritionValue.value = nutritionValue.value.copy(calories = calories)
    }
    FatCalculatorRowField { fat ->
        nutritionValue.value = nutritionValue.value.copy(fat = fat)
    }
    SaturatedFatCalculatorRowField { saturatedFat ->
        nutritionValue.value = nutritionValue.value.copy(saturatedFat = saturatedFat)
    }
    CarbCalculatorRowField { carb ->
        nutritionValue.value = nutritionValue.value.copy(carbohydrates = carb)
    }
    FiberCalculatorRowField { fiber ->
        nutritionValue.value = nutritionValue.value.copy(fiber = fiber)
    }
    SugarCalculatorRowField { sugar ->
        nutritionValue.value = nutritionValue.value.copy(sugar = sugar)
    }
    ProteinCalculatorRowField { protein ->
        nutritionValue.value = nutritionValue.value.copy(protein = protein)
    }
    SodiumCalculatorRowField(isLastField = true) { sodium ->
        nutritionValue.value = nutritionValue.value.copy(sodium = sodium)
    }
}

/**
 * Uses the same state handling for Australia and New Zealand. Protein comes directly after
 * calories, followed by fat, saturated fat, carbohydrates, sugar, fiber and sodium.
 */
@Composable
private fun CalculatorFieldsLabels_AU_ZN(
    containsAlcohol: Boolean,
    onNutritionValueUpdated: (NutritionValue) -> Unit,
) {
    val nutritionValue = remember { mutableStateOf(NutritionValue()) }
    LaunchedEffect(nutritionValue.value) {
        onNutritionValueUpdated(nutritionValue.value)
    }

    AlcoholCalculatorRowField(containsAlcohol) { alcohol ->
        nutritionValue.value = nutritionValue.value.copy(percentAlcohol = alcohol)
    }
    CaloriesCalculatorRowField { calories ->
        nutritionValue.value = nutritionValue.value.copy(calories = calories)
    }
    ProteinCalculatorRowField { protein ->
        nutritionValue.value = nutritionValue.value.copy(protein = protein)
    }
    FatCalculatorRowField { fat ->
        nutritionValue.value = nutritionValue.value.copy(fat = fat)
    }
    SaturatedFatCalculatorRowField { saturatedFat ->
        nutritionValue.value = nutritionValue.value.copy(saturatedFat = saturatedFat)
    }
    CarbCalculatorRowField { carb ->
        nutritionValue.value = nutritionValue.value.copy(carbohydrates = carb)
    }
    SugarCalculatorRowField { sugar ->
        nutritionValue.value = nutritionValue.value.copy(sugar = sugar)
    }
    FiberCalculatorRowField(isLastField = true) { fiber ->
        nutritionValue.value = nutritionValue.value.copy(fiber = fiber)
    }
    SodiumCalculatorRowField(isLastField = true) { sodium ->
        nutritionValue.value = nutritionValue.value.copy(sodium = sodium)
    }
}

/**
 * In the Brazil layout, carbohydrates and sugar come right after calories, followed by protein,
 * fat, saturated fat, fiber and sodium. All rows write to the same shared state as in the other
 * variants.
 */
@Composable
private fun CalculatorFieldsLabels_BR(
    containsAlcohol: Boolean,
    onNutritionValueUpdated: (NutritionValue) -> Unit,
) {
    val nutritionValue = remember { mutableStateOf(NutritionValue()) }
    LaunchedEffect(nutritionValue.value) {
        onNutritionValueUpdated(nutritionValue.value)
    }

    AlcoholCalculatorRowField(containsAlcohol) { alcohol ->
        nutritionValue.value = nutritionValue.value.copy(percentAlcohol = alcohol)
    }
    CaloriesCalculatorRowField { calories ->
        nutritionValue.value = nutritionValue.value.copy(calories = calories)
    }
    CarbCalculatorRowField { carb ->
        nutritionValue.value = nutritionValue.value.copy(carbohydrates = carb)
    }
    SugarCalculatorRowField(isLastField = true) { sugar ->
        nutritionValue.value = nutritionValue.value.copy(sugar = sugar)
    }
    ProteinCalculatorRowField{ protein ->
        nutritionValue.value = nutritionValue.value.copy(protein = protein)
    }
    FatCalculatorRowField { fat ->
        nutritionValue.value = nutritionValue.value.copy(fat = fat)
    }
    SaturatedFatCalculatorRowField { saturatedFat ->
        nutritionValue.value = nutritionValue.value.copy(saturatedFat = saturatedFat)
    }
    FiberCalculatorRowField { fiber ->
        nutritionValue.value = nutritionValue.value.copy(fiber = fiber)
    }
    SodiumCalculatorRowField(isLastField = true) { sodium ->
        nutritionValue.value = nutritionValue.value.copy(sodium = sodium)
    }
}

/**
 * Shared by the listed European regions and the United Kingdom. The order is alcohol, calories,
 * fat, saturated fat, carbohydrates, sugar, fiber, protein, salt.
 */
@Composable
private fun CalculatorFieldsLabels_OtherRegions(
    containsAlcohol: Boolean,
    onNutritionValueUpdated: (NutritionValue) -> Unit,
) {
    val nutritionValue = remember { mutableStateOf(NutritionValue()) }
    LaunchedEffect(nutritionValue.value) {
        onNutritionValueUpdated(nutritionValue.value)
    }

    AlcoholCalculatorRowField(containsAlcohol) { alcohol ->
        nutritionValue.value = nutritionValue.value.copy(percentAlcohol = alcohol)
    }
    CaloriesCalculatorRowField { calories ->
        nutritionValue.value = nutritionValue.value.copy(calories = calories)
    }
    FatCalculatorRowField { fat ->
        nutritionValue.value = nutritionValue.value.copy(fat = fat)
    }
    SaturatedFatCalculatorRowField { saturatedFat ->
        nutritionValue.value = nutritionValue.value.copy(saturatedFat = saturatedFat)
    }
    CarbCalculatorRowField { carb ->
        nutritionValue.value = nutritionValue.value.copy(carbohydrates = carb)
    }
    SugarCalculatorRowField { sugar ->
        nutritionValue.value = nutritionValue.value.copy(sugar = sugar)
    }
    FiberCalculatorRowField(isLastField = true) { fiber ->
        nutritionValue.value = nutritionValue.value.copy(fiber = fiber)
    }
    ProteinCalculatorRowField { protein ->
        nutritionValue.value = nutritionValue.value.copy(protein = protein)
    }
    // This variant alone uses a salt row that writes the salt property and shows no sodium row. As
    // a result, sodium keeps whatever default NutritionValue() gives it, while the other variants
    // leave salt at its default.
    SaltCalculatorRowField(isLastField = true) { salt ->
        nutritionValue.value = nutritionValue.value.copy(salt = salt)
    }
}
