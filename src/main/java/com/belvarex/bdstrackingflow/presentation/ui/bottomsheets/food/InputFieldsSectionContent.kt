/*
 * Builds the lazy-list item content for the serving and nutrition input fields by passing the
 * current serving text, nutritional error, nutrition values, alcohol flag and region to
 * InputFieldsSection. Nutrition edits go through NutritionValueChangeHandler, which also clears
 * the shared missing-fields flag. Serving edits go through ServingSizeChangeHandler, which updates
 * the serving text and notifies the view model.
 */
package com.belvarex.bdstrackingflow.presentation.ui.bottomsheets.food

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import com.belvarex.e2etrackingflow.calculator.domain.model.NutritionValue
import com.belvarex.e2etrackingflow.calculator.domain.model.NutritionalValueError
import com.belvarex.e2etrackingflow.calculator.presentation.CalculatorViewModel
import com.belvarex.networking.Region
import kotlin.jvm.internal.Ref

@Composable
internal fun InputFieldsSectionContent(
    context: Context,
    viewModel: CalculatorViewModel,
    missingNutritionFields: Ref.BooleanRef,
    nutritionValueState: MutableState<NutritionValue>,
    containsAlcoholState: MutableState<Boolean>,
    currentRegion: Region,
    servingTextState: MutableState<String>,
    nutritionalErrorState: MutableState<NutritionalValueError?>
): @Composable LazyItemScope.() -> Unit {
    // This is remembered without keys, so the context, view model, region and states from the
    // first composition stay captured for the life of this call site.
    return remember {
        handler@ {
            val servingText by servingTextState
            val nutritionalError by nutritionalErrorState
            val nutritionValue by nutritionValueState
            val containsAlcohol by containsAlcoholState
            // Neither change handler is remembered, so both are rebuilt each time this body
            // recomposes.
            InputFieldsSection(
                servingTextValue = servingText,
                nutritionalError = nutritionalError,
                onNutritionValueChange = NutritionValueChangeHandler(missingNutritionFields, nutritionValueState),
                currentRegion = currentRegion,
                containsAlcohol = containsAlcohol,
                nutritionValue = nutritionValue,
                onServingsValueChanged = ServingSizeChangeHandler(context, viewModel, servingTextState)
            )
        }
    }
}
