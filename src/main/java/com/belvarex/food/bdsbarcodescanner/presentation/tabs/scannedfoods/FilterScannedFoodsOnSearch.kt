/*
 * Turns each search-text change into a filter request for the scanned-foods view model, sending
 * the captured full list together with the field's current query.
 */
package com.belvarex.food.bdsbarcodescanner.presentation.tabs.scannedfoods

import androidx.compose.foundation.text.input.TextFieldState
import com.belvarex.e2etrackingflow.details.common.models.FoodItemUiModel
import com.belvarex.e2etrackingflow.scannedfoods.presentation.Action
import com.belvarex.e2etrackingflow.scannedfoods.presentation.ScannedFoodsViewModel

private class FilterScannedFoodsOnSearch(private val scannedFoodsViewModel: ScannedFoodsViewModel,
    private val scannedFoods: List<FoodItemUiModel>, private val searchQuery: TextFieldState) :
    suspend (CharSequence) -> Unit {
    /**
     * The CharSequence argument goes unused; the query is read from searchQuery when invoke runs,
     * and filtering always starts from the list captured at construction, not from earlier
     * results.
     */
    override suspend fun invoke(charSequence: CharSequence) {
        scannedFoodsViewModel.dispatch(Action.FilterScannedFoods(scannedFoods,
            searchQuery.text.toString()))
    }
}
