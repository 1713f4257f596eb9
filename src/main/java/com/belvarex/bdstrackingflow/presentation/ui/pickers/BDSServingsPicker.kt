/*
 * Shows a three-column Compose picker for a serving amount: whole number, fraction and unit. The
 * recipe entry point wraps recipe servings into a food servings model and delegates to
 * BDSServingsPicker, which places Pickers inside a padded Picker. Pickers derives the column items
 * from FoodPortionPickerUiModel and seeds each column's state from that model's selected values.
 * Once a selection has stayed unchanged for 300 ms, it reports the summed amount, the matching
 * portion and the unit label through the callback.
 */
package com.belvarex.bdstrackingflow.presentation.ui.pickers

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.designsystem.pickers.Picker
import com.belvarex.designsystem.pickers.PickerColumn
import com.belvarex.designsystem.pickers.PickerItem
import com.belvarex.designsystem.pickers.PickerScope
import com.belvarex.designsystem.pickers.PickerWidth
import com.belvarex.designsystem.pickers.rememberPickerState
import com.belvarex.designsystem.pickers.toSortedSet
import com.belvarex.e2etrackingflow.R
import com.belvarex.e2etrackingflow.details.common.ui.pickers.FoodFractionEnum
import com.belvarex.e2etrackingflow.details.common.ui.pickers.FoodPortionPickerUiModel
import com.belvarex.e2etrackingflow.details.recipe.domain.ServingsUiModel
import com.belvarex.food.details.food.presentation.model.ServingsUiModel as FoodServingsUiModel
import com.belvarex.food.foods.model.Portion
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing8
import kotlinx.coroutines.delay

/**
 * Adapts recipe servings to the food servings model by building a single portion from the
 * localized servings string and the recipe's points per serving.
 */
@Composable
fun BDSRecipeServingsPicker(
    modifier: Modifier = Modifier,
    initialServing: ServingsUiModel,
    servingString: String? = null,
    onValueChanged: (numValue: Float, portion: Portion, servingUnit: String) -> Unit
) {
    val context = LocalContext.current
    // The selected portion and the one-entry portion list hold equal values, so the portion lookup
    // in Pickers reports that same portion whether it matches by name or falls back.
    BDSServingsPicker(
        modifier = modifier,
        initialServing = FoodServingsUiModel(
            initialServing.servings,
            Portion(
                internalName = `$InternalALPlugin`.getStringNoDefaultValue(context, R.string.servingsplural),
                pointsPrecise = initialServing.pointsPerServing
            ),
            listOf(
                Portion(
                    internalName = `$InternalALPlugin`.getStringNoDefaultValue(context, R.string.servingsplural),
                    pointsPrecise = initialServing.pointsPerServing
                )
            ),
            false
        ),
        servingString = servingString,
        onValueChanged = onValueChanged
    )
}

/**
 * Picker supplies the PickerScope that Pickers needs, so Pickers can only be called inside it.
 */
@Composable
fun BDSServingsPicker(
    modifier: Modifier = Modifier,
    initialServing: FoodServingsUiModel,
    servingString: String? = null,
    onValueChanged: (numValue: Float, portion: Portion, servingUnit: String) -> Unit
) {
    Picker(
        modifier = modifier
            .padding(horizontal = Spacing16.dimen)
    ) {
        Pickers(
            value = initialServing,
            servingString = servingString,
            onChanged = onValueChanged
        )
    }
}

/**
 * BDSServingsPicker never passes toNumbersMaxRange, so that path always uses true.
 */
@Composable
fun PickerScope.Pickers(
    value: FoodServingsUiModel,
    servingString: String? = null,
    toNumbersMaxRange: Boolean = true,
    onChanged: (numValue: Float, portion: Portion, servingUnit: String) -> Unit
) {

    val context = LocalContext.current

    // Keyed on value and servingString, so a new input model rebuilds the picker model.
    // servingString is used only as a key here.
    val servingsPortion = remember(value, servingString) {
        mutableStateOf(
            FoodPortionPickerUiModel.getPickerUiModel(
                toNumbersMaxRange,
                value,
                value.servings.toString(),
                value.selectedPortion.displayName(context),
                context
            )
        )
    }

    // The whole-number range is fixed at 0 to 999, independent of the picker model.
    val numberItems = (0..999).map { PickerItem(it) }.toSortedSet()
    val fractionItems = servingsPortion.value.fractions.map { PickerItem(it) }.toSortedSet()
    val servingItems = servingsPortion.value.servings.map { PickerItem(it) }.toSortedSet()

    // Picks the whole-number column by value. The list only holds 0 to 999, so any other value
    // falls back to the first item, like the fraction and unit columns below.
    val numState = rememberPickerState(
        numberItems.elementAt(
            if (numberItems.indexOf(PickerItem(servingsPortion.value.selectedValue.toInt())) == -1) 0
            else numberItems.indexOf(PickerItem(servingsPortion.value.selectedValue.toInt()))
        )
    )
    // Unknown fraction or unit falls back to the first item
    val fracState = rememberPickerState(
        fractionItems.elementAt(
            if (fractionItems.indexOf(PickerItem(servingsPortion.value.selectedFraction)) == -1) 0
            else fractionItems.indexOf(PickerItem(servingsPortion.value.selectedFraction))
        )
    )
    val servingState = rememberPickerState(
        servingItems.elementAt(
            if (servingItems.indexOf(PickerItem(servingsPortion.value.selectedUnit)) == -1) 0
            else servingItems.indexOf(PickerItem(servingsPortion.value.selectedUnit))
        )
    )

    // Labels are read from the current state, so these values follow the user's scrolling on every
    // recomposition.
    val numValue = numState.selectedItem.label
    val fracValue = fracState.selectedItem.label
    val servingValue = servingState.selectedItem.label

    // For example, number 2 with a fraction label matching an entry whose fractionValue is 0.5
    // gives 2.5. A label that matches no entry adds 0.
    val selectedNumValue = numValue.toFloat() + (FoodFractionEnum.entries.firstOrNull { it.fraction == fracValue }?.fractionValue ?: 0f)
    // A change in any column cancels the running effect and restarts it, so only a selection held
    // through the delay is reported. It also fires once after first composition, reporting the
    // initial selection.
    LaunchedEffect(numState.selectedItem, fracState.selectedItem, servingState.selectedItem) {
        // Wait for the pickers to settle before reporting the selection
        delay(300)
        // Matches the unit label against each portion's display name. With no match it falls back
        // to the model's selected portion.
        val selectedPortion = value.portions.firstOrNull { it.displayName(context) == servingValue } ?: value.selectedPortion
        onChanged(selectedNumValue, selectedPortion, servingValue)
    }

    // Columns are laid out as number, fraction and unit with weights 1:1:2, so the unit column
    // gets half the width.
    PickerColumn(
        Modifier.testTag("BDSPickerOneTestTag"),
        numberItems,
        numState,
        PickerWidth.Weighted(1f)
    ) {}
    PickerColumn(
        Modifier.testTag("BDSPickerTwoTestTag"),
        fractionItems,
        fracState,
        PickerWidth.Weighted(1f)
    ) {}
    PickerColumn(
        Modifier.testTag("BDSPickerThreeTestTag"),
        servingItems,
        servingState,
        PickerWidth.Weighted(2f)
    ) {}
}
