/*
 * Turns a remove request for one scanned food into a RemoveScannedFoodItem action on the
 * scanned-foods view model.
 */
package com.belvarex.food.bdsbarcodescanner.presentation.tabs.scannedfoods

import android.content.Context
import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel
import com.belvarex.e2etrackingflow.scannedfoods.presentation.Action
import com.belvarex.e2etrackingflow.scannedfoods.presentation.ScannedFoodsViewModel

private class RemoveScannedFoodItemHandler(private val scannedFoodsViewModel: ScannedFoodsViewModel,
    private val context: Context) : Function1<FoodItemUiModel, Unit> {
    override fun invoke(it: FoodItemUiModel) {
        // Both the Context and the item travel inside the action; the Context is fixed at
        // construction, so this handler always sends that same Context.
        scannedFoodsViewModel.dispatch(Action.RemoveScannedFoodItem(context, it))
    }
}
