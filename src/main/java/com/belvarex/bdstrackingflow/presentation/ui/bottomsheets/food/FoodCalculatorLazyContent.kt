/*
 * Fills a LazyColumn with five food calculator rows, in this order: food details, nutrition scan,
 * divider, nutrition input fields and the create section. The caller owns every state holder.
 * Several sections get the same holders, so foodTitle, containsAlcohol and nutritionValue edited
 * in one row are seen by another. Each section builder's result is invoked with that row's item
 * scope.
 */
package com.belvarex.bdstrackingflow.presentation.ui.bottomsheets.food

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusRequester
import com.belvarex.e2etrackingflow.calculator.domain.model.NutritionValue
import com.belvarex.e2etrackingflow.calculator.domain.model.NutritionalValueError
import com.belvarex.e2etrackingflow.calculator.presentation.CalculatorViewModel
import com.belvarex.networking.Region
import kotlin.jvm.internal.Ref

/**
 * Only registers items on lazyColumn and draws nothing itself. missingNutritionFields is a plain
 * Ref.BooleanRef, not snapshot state, so writing it does not recompose anything.
 */
internal fun FoodCalculatorLazyContent(
    lazyColumn: LazyListScope,
    viewModel: CalculatorViewModel,
    nutritionValue: MutableState<NutritionValue>,
    nutritionalError: MutableState<NutritionalValueError?>,
    servingTextValue: MutableState<String>,
    missingNutritionFields: Ref.BooleanRef,
    foodTitle: MutableState<String>,
    foodNameError: MutableState<String>,
    containsAlcohol: MutableState<Boolean>,
    servingCountValue: MutableFloatState,
    isCreateButtonEnabled: MutableState<Boolean>,
    portionUnitValue: MutableState<String>,
    focusRequester: FocusRequester,
    isNutritionScannerEnabled: MutableState<Boolean>,
    context: Context,
    nutritionScannerResultLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    currentRegion: Region,
) {
    // General information section
    lazyColumn.item(key = "General information") {
        // These item keys must stay distinct, because LazyColumn rejects duplicate keys. The keys
        // also tie each row's remembered state to that row.
        FoodDetailsSectionContent(
            foodTitleState = foodTitle,
            foodNameErrorState = foodNameError,
            containsAlcoholState = containsAlcohol,
            focusRequester = focusRequester,
        ).invoke(this)
    }

    // Scan nutritional information
    lazyColumn.item(key = "Scan Nutritional information") {
        NutritionScanSectionContent(
            isNutritionScannerEnabledState = isNutritionScannerEnabled,
            context = context,
            nutritionScannerResultLauncher = nutritionScannerResultLauncher,
        ).invoke(this)
    }

    // Divider
    lazyColumn.item(key = "Food Calculator Divider") { FoodCalculatorDivider() }

    // Fields for nutritional values
    lazyColumn.item(key = "Input Fields") {
        // Shares containsAlcohol with the details row and nutritionValue with the create handler,
        // so edits made here reach both.
        InputFieldsSectionContent(
            currentRegion = currentRegion,
            servingTextState = servingTextValue,
            nutritionalErrorState = nutritionalError,
            missingNutritionFields = missingNutritionFields,
            nutritionValueState = nutritionValue,
            containsAlcoholState = containsAlcohol,
            context = context,
            viewModel = viewModel,
        ).invoke(this)
    }

    // Create Food Section
    lazyColumn.item(key = "Create Food Section") {
        // Reading these values inside the item makes only this row recompose when the title or the
        // button state changes.
        val currentFoodTitle = foodTitle.value
        val isCreateFoodButtonEnabled = isCreateButtonEnabled.value
        // Remembered without keys, so CreateFoodSection gets one lambda instance for the row's
        // lifetime. It writes the reported error string into foodNameError, which the details row
        // also receives.
        val createCallback: (String) -> Unit = remember {
            { errorResourceId ->
                foodNameError.value = errorResourceId
            }
        }
        // Rebuilt on every recomposition, and given the state holders rather than their current
        // values.
        val createFoodActions = CreateFoodClickHandler(
            viewModel = viewModel,
            foodTitleState = foodTitle,
            servingCountState = servingCountValue,
            portionUnitState = portionUnitValue,
            nutritionValueState = nutritionValue,
        )
        CreateFoodSection(
            foodTitle = currentFoodTitle,
            onCreateFoodClick = createFoodActions,
            enableCreateButton = isCreateFoodButtonEnabled,
            context = context,
            onFoodTitleError = createCallback,
        )
    }
}
