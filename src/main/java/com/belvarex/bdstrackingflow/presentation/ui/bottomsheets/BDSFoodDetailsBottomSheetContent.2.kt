package com.belvarex.bdstrackingflow.presentation.ui.bottomsheets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.sydalio.android.`$InternalALPlugin`.getStringCompose
import com.belvarex.bdstrackingflow.details.food.presentation.BDSNutritionDetailRows
import com.belvarex.designsystem.button.ButtonSize
import com.belvarex.designsystem.button.PrimaryButton
import com.belvarex.designsystem.button.TextButton
import com.belvarex.designsystem.button.TextButtonType
import com.belvarex.designsystem.typography.WWText
import com.belvarex.e2etrackingflow.R
import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel
import com.belvarex.food.details.food.presentation.model.NutritionUiModel
import com.belvarex.networking.Region
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing20
import com.belvarex.theme.spacing.Spacing24
import com.belvarex.theme.spacing.Spacing8
import com.belvarex.theme.typography.WWTextStyle

@Composable
private fun NutritionDetails(modifier: Modifier = Modifier, region: Region, model: NutritionUiModel?) {
    // A null or not-yet-loaded model renders nothing here, not even the title, so no space is
    // reserved.
    if (model is NutritionUiModel.LoadedNutritionUiModel) {
        Column(
            modifier = modifier
                .fillMaxWidth()
                .padding(bottom = Spacing16.dimen),
            verticalArrangement = Arrangement.spacedBy(Spacing16.dimen),
            horizontalAlignment = Alignment.Start
        ) {
            WWText(
                text = getStringCompose(R.string.food_details_nutritional_details_title_bds),
                style = WWTextStyle.headerSmall,
                modifier = Modifier.padding(top = Spacing24.dimen)
            )
            BDSNutritionDetailRows(region, model)
        }
    }
}

@Composable
private fun TrackFoodFooterWithActions(
    hasRemoveButton: Boolean,
    isMyFood: Boolean,
    isPlateIQFlow: Boolean = false,
    trackOrUpdate: () -> Unit,
    removeOrDelete: () -> Unit,
    isTrackButtonEnabled: Boolean,
    foodItem: FoodItemUiModel
) {
    // Order matters: the PlateIQ label wins even for a tracked item, and "Update" needs both a
    // tracked item and a visible remove button. Otherwise it falls back to "Track".
    val mainButtonText = when {
        isPlateIQFlow -> getStringCompose(R.string.add_to_plate)
        foodItem.isTrackedItem() && hasRemoveButton -> getStringCompose(R.string.update)
        else -> getStringCompose(R.string.track)
    }

    Column(
        verticalArrangement = Arrangement.Top
    ) {
        // The footer always ends 16 below the last button. When the secondary button shows, it
        // supplies that 16, and the gap between the buttons is 8.
        PrimaryButton(
            onClick = { trackOrUpdate() },
            text = mainButtonText,
            size = ButtonSize.LARGE,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = Spacing24.dimen)
                .padding(
                    top = Spacing16.dimen,
                    // We add extra 16 padding in the bottom if the secondary button is not visible.
                    bottom = if (!hasRemoveButton && !isMyFood) Spacing16.dimen else 0.dp
                ),
            isEnabled = isTrackButtonEnabled
        )

        // Don't show secondary button if neither remove, nor delete should be available.
        // Show it in any other scenario.
        if (hasRemoveButton || isMyFood) {
            // Both labels call the same removeOrDelete callback, so the caller must pick remove or
            // delete using the same flags.
            TextButton(
                onClick = { removeOrDelete() },
                text = if (hasRemoveButton) {
                    // Remove takes priority when the food is also the user's own, so delete is
                    // offered only when remove is not.
                    getStringCompose(R.string.food_tracking_remove_item)
                } else {
                    getStringCompose(R.string.delete_item)
                },
                size = ButtonSize.LARGE,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = Spacing20.dimen)
                    .padding(top = Spacing8.dimen, bottom = Spacing16.dimen),
                type = TextButtonType.DESTRUCTIVE
            )
        }
    }
}
