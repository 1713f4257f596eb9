package com.belvarex.e2etrackingflow.common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel

/**
 * Footer of the scanned food list:
 *  - "See more" shows all scanned member foods and switches to the create-new-food footer;
 *  - "Create new food" reports the click and opens the calculator screen.
 */
internal class ScannedFoodListFooter(
    private val onCreateNewFoodClicked: () -> Unit,
    private val footerState: MutableState<FoodListFooterState>,
    private val onSeeMoreClicked: () -> Unit,
    private val memberFoodsToDisplay: SnapshotStateList<FoodItemUiModel>,
    private val scannedMemberFoodsList: List<FoodItemUiModel>,
    private val openCalculatorScreen: MutableState<Boolean>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The footer state is read during composition, so a change to it recomposes this footer.
        BDSFoodListFooter(
            footerState = footerState.value,
            onSeeMoreClicked = ShowAllMemberFoods(onSeeMoreClicked, memberFoodsToDisplay, scannedMemberFoodsList, footerState),
            onCreateNewFoodClicked = remember(onCreateNewFoodClicked) {
                // The handler is kept across recompositions and rebuilt only when
                // onCreateNewFoodClicked changes. openCalculatorScreen is not a key, so a new
                // state object is not picked up until the callback changes.
                OpenCalculatorAndCreate(onCreateNewFoodClicked, openCalculatorScreen)
            },
            modifier = Modifier,
        )
    }
}
