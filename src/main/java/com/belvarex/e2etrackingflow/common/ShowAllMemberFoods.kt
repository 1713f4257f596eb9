package com.belvarex.e2etrackingflow.common

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel

/** Reports the "see more" click, shows all scanned member foods and switches the footer
 *  to the create-new-food state. */
internal class ShowAllMemberFoods(
    private val onSeeMoreClicked: () -> Unit,
    private val memberFoodsToDisplay: SnapshotStateList<FoodItemUiModel>,
    private val scannedMemberFoodsList: List<FoodItemUiModel>,
    private val footerState: MutableState<FoodListFooterState>,
) : () -> Unit {
    override fun invoke() {
        onSeeMoreClicked()
        // Clearing before adding replaces the list, so repeated clicks never add duplicates.
        memberFoodsToDisplay.clear()
        memberFoodsToDisplay.addAll(scannedMemberFoodsList)
        // The footer switches only after the list is filled, so the create-new-food footer appears
        // with the full list.
        footerState.value = FoodListFooterState.CreateNewFood
    }
}
