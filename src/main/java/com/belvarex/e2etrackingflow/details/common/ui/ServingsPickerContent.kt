/*
 * Draws a divider and the servings picker for one ingredient. The picker's change callback is a
 * PortionChangeHandler built over the same state holders this class receives. A portion chosen in
 * the picker is therefore written straight into the caller's serving label, nutrition model,
 * points coin, selected serving and dialog flag.
 */
package com.belvarex.e2etrackingflow.details.common.ui

import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.belvarex.analytics.Analytics
import com.belvarex.bdstrackingflow.presentation.ui.pickers.BDSServingsPicker
import com.belvarex.e2etrackingflow.details.common.models.BDSGlp1FoodInfoListUiModel
import com.belvarex.food.details.food.presentation.model.ServingsUiModel
import com.belvarex.food.foods.model.Portion
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing8
import kotlin.Pair

internal class ServingsPickerContent(
    private val ingredientServing: ServingsUiModel,
    private val context: Context,
    private val analytics: Analytics,
    private val servingPortion: MutableState<String>,
    private val foodInfoListUiModel: MutableState<BDSGlp1FoodInfoListUiModel?>,
    private val pointsCoinValue: MutableIntState,
    private val selectedServing: MutableState<Pair<Float, Portion>>,
    private val showPortionPickerDialog: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        HorizontalDivider(
            modifier = Modifier.padding(horizontal = Spacing16.dimen, vertical = 0.dp),
            color = WWTheme.systemTokens.border.colorRef
        )
        // A new PortionChangeHandler is built on each recomposition; it holds nothing besides the
        // shared holders, so replacing it loses no state.
        BDSServingsPicker(
            Modifier.padding(vertical = Spacing8.dimen),
            ingredientServing,
            ingredientServing.selectedPortion.displayServingDesc(context),
            PortionChangeHandler(
                context,
                analytics,
                servingPortion,
                foodInfoListUiModel,
                pointsCoinValue,
                selectedServing,
                showPortionPickerDialog
            )
        )
    }
}
