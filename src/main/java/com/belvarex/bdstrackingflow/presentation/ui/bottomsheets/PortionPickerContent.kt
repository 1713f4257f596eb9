/*
 * Renders the expanded body of the portion picker: a padded divider, then a servings picker whose
 * selections go through PortionSelectedCallback. The caller owns every holder passed in. The
 * callback writes the chosen description, protein and produce into the Ref objects, and the
 * serving and portion id into the Compose states. Ref writes are plain field updates, so only the
 * MutableState writes trigger recomposition by themselves.
 */
package com.belvarex.bdstrackingflow.presentation.ui.bottomsheets

import android.content.Context

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

import com.belvarex.bdstrackingflow.presentation.ui.pickers.BDSServingsPicker
import com.belvarex.e2etrackingflow.details.food.presentation.DataLoad
import com.belvarex.e2etrackingflow.details.food.presentation.FoodDetailsViewModel
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing8

import kotlin.jvm.internal.Ref

// Content shown inside the portion picker's AnimatedVisibility: a divider followed by the servings picker.
@Composable
internal fun AnimatedVisibilityScope.PortionPickerContent(
    data: DataLoad,
    context: Context,
    portionDesc: Ref.ObjectRef<String>,
    protein: Ref.FloatRef,
    produce: Ref.FloatRef,
    selectedServing: MutableFloatState,
    portionId: MutableState<String>,
    viewModel: FoodDetailsViewModel,
) {
    // Inset by Spacing16 on both sides and drawn in the theme's border color.
    HorizontalDivider(
        modifier = Modifier.padding(horizontal = Spacing16.dimen),
        color = WWTheme.systemTokens.border.colorRef,
    )
    // The displayed description comes from the data's selected portion, not from portionDesc, so
    // it reflects the loaded data at this composition.
    BDSServingsPicker(
        Modifier.padding(vertical = Spacing8.dimen),
        data.servingsUiModel,
        data.servingsUiModel.selectedPortion.displayServingDesc(context),
        PortionSelectedCallback(
            portionDesc = portionDesc,
            protein = protein,
            produce = produce,
            selectedServing = selectedServing,
            portionId = portionId,
            viewModel = viewModel,
            context = context,
        ),
    )
}
