/*
 * Hands its optional initial state and use case straight to a new BarcodeScannerViewModel.
 */
package com.belvarex.food.barcodescanner.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belvarex.food.barcodescanner.domain.BarcodeScannerUseCase

class BarcodeScannerViewModelFactory(private val initialState: BarcodeScannerState?, private val barcodeScannerUseCase: BarcodeScannerUseCase) : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is ignored, so any requested type gets this view model through an unchecked
        // cast.
        return BarcodeScannerViewModel(initialState, barcodeScannerUseCase) as T
    }
}
