/*
 * Renders a servings selection row that opens and closes an animated portion picker below it.
 * Tapping the row flips portionPickerExpanded, and while that flag is true AnimatedVisibility
 * shows ServingsPickerContent on the input-fill background. The row's trailing text is read from
 * servingPortion. The same state holders are handed to the picker, so whatever it writes to them
 * appears here on recomposition.
 */
package com.belvarex.e2etrackingflow.details.common.ui

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.belvarex.analytics.Analytics
import com.belvarex.designsystem.lists.SelectionRow
import com.belvarex.designsystem.lists.SelectionRowOutlineType
import com.belvarex.e2etrackingflow.R
import com.belvarex.e2etrackingflow.details.common.models.BDSGlp1FoodInfoListUiModel
import com.belvarex.food.details.food.presentation.model.ServingsUiModel
import com.belvarex.food.foods.model.Portion
import com.belvarex.theme.WWTheme

internal class IngredientServingsSection(
    private val servingPortion: MutableState<String>,
    private val portionPickerExpanded: MutableState<Boolean>,
    private val ingredientServing: ServingsUiModel,
    private val context: Context,
    private val analytics: Analytics,
    private val foodInfoListUiModel: MutableState<BDSGlp1FoodInfoListUiModel?>,
    private val pointsCoinValue: MutableIntState,
    private val selectedServing: MutableState<Pair<Float, Portion>>,
    private val showPortionPickerDialog: MutableState<Boolean>
) {

    /**
     * Declared on ColumnScope, so it must be called from inside a Column.
     */
    @Composable
    fun ColumnScope.Content() {
        // Capitalises only the first character, so "servings" becomes "Servings".
        val servingsSelectionLabel = stringResource(R.string.servingsplural).replaceFirstChar { it.uppercase() }
        // The click lambda is remembered once and reads the flag at click time, so each tap turns
        // the picker from collapsed to expanded or back.
        SelectionRow(
            labelText = servingsSelectionLabel,
            onClick = remember { { portionPickerExpanded.value = !portionPickerExpanded.value } },
            trailingText = servingPortion.value,
            outlineType = SelectionRowOutlineType.NONE
        )
        AnimatedVisibility(
            visible = portionPickerExpanded.value,
            modifier = Modifier
                .background(WWTheme.systemTokens.inputFill.colorRef)
        ) {
            // The picker object is built and then called at once with the AnimatedVisibilityScope
            // receiver, so it draws inside the animated area.
            ServingsPickerContent(
                ingredientServing,
                context,
                analytics,
                servingPortion,
                foodInfoListUiModel,
                pointsCoinValue,
                selectedServing,
                showPortionPickerDialog
            )(this)
        }
    }
}
