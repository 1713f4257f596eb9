/*
 * Creates SelectProgramViewModel instances for ViewModelProvider. Every view model it creates
 * receives the same use case and mapper objects, so all of them share the program selection held
 * by that use case.
 */
package com.belvarex.food.onboarding.currentmembers.selectprogram.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.belvarex.food.onboarding.currentmembers.selectprogram.domain.SelectProgramUseCase
import com.belvarex.food.onboarding.currentmembers.selectprogram.presentation.SelectProgramViewModel
import com.belvarex.food.onboarding.currentmembers.selectprogram.presentation.model.PointsUiModelMapper

class SelectProgramViewModelFactory(
    private val selectProgramUseCase: SelectProgramUseCase,
    private val pointsUiModelMapper: PointsUiModelMapper
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a supertype of SelectProgramViewModel, such as ViewModel
        // itself, and the unchecked cast on the next line depends on this check.
        if (modelClass.isAssignableFrom(SelectProgramViewModel::class.java)) {
            return SelectProgramViewModel(selectProgramUseCase, pointsUiModelMapper) as T
        }
        // Any unrelated view model class fails here rather than getting a wrongly typed instance.
        throw IllegalArgumentException("Unknown Class")
    }

}
