/*
 * Renders the medium food-streaks bottom sheet inside a ComposeView held by MyDayMoleFoodFragment,
 * and reports back through that fragment's view model. When the sheet is shown, it dispatches a
 * FoodTrackingStreaksDisplayed action carrying the streak. When the sheet is dismissed, it tears
 * down the composition.
 */
package com.belvarex.myday.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import com.belvarex.myday.foodstreaks.ui.model.FoodStreaksUiModel
import com.belvarex.myday.refresh.presentation.MyDayMoleFoodViewModel
import com.belvarex.myday.ui.views.StreaksBottomSheetModal
import com.belvarex.theme.WWTheme

/**
 * Implements a composable lambda so it can be handed straight to setContent. The composeView
 * passed in is the one onDismiss clears, so it should be the view this content is set on.
 */
internal class MediumFoodStreaksContent(
    private val streaksUiModel: FoodStreaksUiModel.MediumVariant,
    private val fragment: MyDayMoleFoodFragment,
    private val composeView: ComposeView
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        WWTheme {
            StreaksBottomSheetModal(
                streaksUiModel = streaksUiModel,
                onShown = {
                    fragment.myDayMoleFoodViewModel.dispatch(
                        MyDayMoleFoodViewModel.Action.FoodTrackingStreaksDisplayed(
                            streak = streaksUiModel.streak
                        )
                    )
                },
                onDismiss = {
                    // Clears the modal from the view once it is dismissed.
                    composeView.disposeComposition()
                    composeView.setContent {}
                }
            )
        }
    }
}
