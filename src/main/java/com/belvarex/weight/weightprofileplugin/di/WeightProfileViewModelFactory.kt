/*
 * Gives the ViewModel provider a WeightProfileViewModel built with the injected use case.
 */
package com.belvarex.weight.weightprofileplugin.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belvarex.weight.weightprofileplugin.domain.WeightProfileUseCase
import com.belvarex.weight.weightprofileplugin.presentation.WeightProfileViewModel

@Suppress("UNCHECKED_CAST")
internal class WeightProfileViewModelFactory(
    private val useCase: WeightProfileUseCase
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        if (modelClass.isAssignableFrom(WeightProfileViewModel::class.java)) {
            WeightProfileViewModel(useCase) as T
        } else {
            throw IllegalArgumentException("Unknown ViewModel class")
        }
}
