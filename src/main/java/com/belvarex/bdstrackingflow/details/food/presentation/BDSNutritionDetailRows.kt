/*
 * Renders the nutrition detail rows for a loaded food, choosing which rows appear and in what
 * order from the region. BDSNutritionDetailRows switches on the region and delegates to one
 * private composable per region group. Each group emits its rows in a fixed sequence without
 * wrapping them in a layout, so the caller's container arranges them. Every group starts with
 * weight, alcohol and calories. The groups differ in where protein and sodium fall, whether added
 * sugar appears, and whether salt is shown instead of sodium.
 */
package com.belvarex.bdstrackingflow.details.food.presentation

import androidx.compose.runtime.Composable
import com.belvarex.food.details.food.presentation.model.NutritionUiModel
import com.belvarex.networking.Region

@Composable
fun BDSNutritionDetailRows(region: Region, nutrition: NutritionUiModel.LoadedNutritionUiModel) {
    when (region) {
        Region.UNITED_STATES -> NutritionDetails_US(nutrition)
        Region.CANADA, Region.CANADA_FRENCH -> NutritionDetails_CA(nutrition)
        Region.AUSTRALIA, Region.NEW_ZEALAND -> NutritionDetails_AU_ZN(nutrition)
        Region.BRAZIL -> NutritionDetails_BR(nutrition)

        Region.FRANCE, Region.BELGIUM, Region.BELGIUM_FRENCH, Region.GERMANY,
        Region.NETHERLANDS, Region.SWEDEN,
        Region.SWITZERLAND_GERMAN, Region.SWITZERLAND_FRENCH,
        Region.UNITED_KINGDOM -> NutritionDetails_OtherRegions(nutrition)

        else -> {}
    }
}

@Composable
private fun NutritionDetails_US(model: NutritionUiModel.LoadedNutritionUiModel) {
    BDSWeightNutritionDetailRow(model)
    BDSAlcoholNutritionDetailRow(model)
    BDSCaloriesNutritionDetailRow(model)
    BDSFatNutritionDetailRow(model)
    BDSSaturatedFatNutritionDetailRow(model)
    // The US group places sodium right after saturated fat, before carbs, and is the only group
    // that adds an added-sugar row after sugar.
    BDSSodiumNutritionDetailRow(model)
    BDSCarbNutritionDetailRow(model)
    BDSFiberNutritionDetailRow(model)
    BDSSugarNutritionDetailRow(model)
    BDSAddedSugarNutritionDetailRow(model)
    BDSProteinNutritionDetailRow(model)
}

@Composable
private fun NutritionDetails_CA(model: NutritionUiModel.LoadedNutritionUiModel) {
    BDSWeightNutritionDetailRow(model)
    BDSAlcoholNutritionDetailRow(model)
    BDSCaloriesNutritionDetailRow(model)
    BDSFatNutritionDetailRow(model)
    BDSSaturatedFatNutritionDetailRow(model)
    BDSCarbNutritionDetailRow(model)
    BDSFiberNutritionDetailRow(model)
    BDSSugarNutritionDetailRow(model)
    BDSProteinNutritionDetailRow(model)
    // Canada shows the same nutrients as the US minus added sugar, with sodium moved to the end
    // after protein.
    BDSSodiumNutritionDetailRow(model)
}

@Composable
private fun NutritionDetails_AU_ZN(model: NutritionUiModel.LoadedNutritionUiModel) {
    BDSWeightNutritionDetailRow(model)
    BDSAlcoholNutritionDetailRow(model)
    BDSCaloriesNutritionDetailRow(model)
    // Here protein comes directly after calories, ahead of the fat rows.
    BDSProteinNutritionDetailRow(model)
    BDSFatNutritionDetailRow(model)
    BDSSaturatedFatNutritionDetailRow(model)
    BDSCarbNutritionDetailRow(model)
    BDSSugarNutritionDetailRow(model)
    BDSFiberNutritionDetailRow(model)
    BDSSodiumNutritionDetailRow(model)
}

@Composable
private fun NutritionDetails_BR(model: NutritionUiModel.LoadedNutritionUiModel) {
    BDSWeightNutritionDetailRow(model)
    BDSAlcoholNutritionDetailRow(model)
    BDSCaloriesNutritionDetailRow(model)
    // Carbs and sugar lead here, before protein and fat.
    BDSCarbNutritionDetailRow(model)
    BDSSugarNutritionDetailRow(model)
    BDSProteinNutritionDetailRow(model)
    BDSFatNutritionDetailRow(model)
    BDSSaturatedFatNutritionDetailRow(model)
    BDSFiberNutritionDetailRow(model)
    BDSSodiumNutritionDetailRow(model)
}

@Composable
private fun NutritionDetails_OtherRegions(model: NutritionUiModel.LoadedNutritionUiModel) {
    BDSWeightNutritionDetailRow(model)
    BDSAlcoholNutritionDetailRow(model)
    BDSCaloriesNutritionDetailRow(model)
    BDSFatNutritionDetailRow(model)
    BDSSaturatedFatNutritionDetailRow(model)
    BDSCarbNutritionDetailRow(model)
    BDSSugarNutritionDetailRow(model)
    BDSFiberNutritionDetailRow(model)
    BDSProteinNutritionDetailRow(model)
    // This group shows salt in place of the sodium row the other groups end with or include.
    BDSSaltNutritionDetailRow(model)
}
