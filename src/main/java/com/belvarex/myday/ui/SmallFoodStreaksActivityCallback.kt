/*
 * Callback run with an activity for the small food-streaks variant. When invoked, it tells the
 * fragment's view model, through a FoodTrackingStreaksDisplayed action, that the given streak was
 * displayed. The activity argument is ignored.
 */
package com.belvarex.myday.ui

import androidx.activity.ComponentActivity
import com.belvarex.myday.foodstreaks.ui.model.FoodStreaksUiModel
import com.belvarex.myday.refresh.presentation.MyDayMoleFoodViewModel

internal class SmallFoodStreaksActivityCallback(
    private val fragment: MyDayMoleFoodFragment,
    private val streaksUiModel: FoodStreaksUiModel.SmallVariant
) : (ComponentActivity) -> Unit {
    override fun invoke(it: ComponentActivity) {
        fragment.myDayMoleFoodViewModel.dispatch(
            MyDayMoleFoodViewModel.Action.FoodTrackingStreaksDisplayed(
                streak = streaksUiModel.streak
            )
        )
    }
}
