/*
 * A zero-argument callback that asks the scanned-foods view model to load more scanned foods; the
 * dispatched action carries no data of its own.
 */
package com.belvarex.food.bdsbarcodescanner.presentation.tabs.scannedfoods

import com.belvarex.e2etrackingflow.scannedfoods.presentation.Action
import com.belvarex.e2etrackingflow.scannedfoods.presentation.ScannedFoodsViewModel

private class LoadMoreScannedFoodsAction(private val scannedFoodsViewModel: ScannedFoodsViewModel) : Function0<Unit> {
    override fun invoke() {
        scannedFoodsViewModel.dispatch(Action.LoadMoreScannedFoods)
    }
}
