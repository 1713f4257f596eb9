/*
 * Holds immutable Mavericks state for the barcode scanning screen: the scanned barcode, selected
 * tab, camera analysis and flash flags, loaded foods, the async scan result and a pending event.
 */
package com.belvarex.food.bdsbarcodescanner.presentation

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.belvarex.food.barcodescanner.presentation.model.BarcodeLoadFoodsUiModel

data class State(
    val barcode: String = "",
    val currentTab: Int = 0,
    val imageAnalysisViewBound: Boolean = false,
    val isFlashTurnedOn: Boolean = false,
    val imageAnalysisViewStarted: Boolean = false,
    val wwFood: BarcodeLoadFoodsUiModel.WwFood? = null,
    val memberFoods: BarcodeLoadFoodsUiModel.MemberFoods? = null,
    val scanResult: Async<BarcodeLoadFoodsUiModel> = Uninitialized,
    val event: Event? = null
) : MavericksState {
    /**
     * True only while scanResult is Loading; Uninitialized, Success and Fail all give false.
     */
    val isLoading: Boolean
        get() = scanResult is Loading
}
