/*
 * Creates DisplayProgramViewModel instances for ViewModelProvider, passing each one the use case
 * and mapper this factory holds.
 */
package com.belvarex.food.onboarding.currentmembers.displayprograms.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.belvarex.food.onboarding.currentmembers.displayprograms.domain.DisplayProgramUseCase
import com.belvarex.food.onboarding.currentmembers.displayprograms.presentation.DisplayProgramViewModel
import com.belvarex.food.onboarding.currentmembers.displayprograms.presentation.model.ProgramUiModelMapper

class DisplayProgramViewModelFactory(
        private val displayProgramUseCase: DisplayProgramUseCase,
        private val programUiModelMapper: ProgramUiModelMapper
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when {
            // Matches when the requested class is DisplayProgramViewModel or one of its
            // supertypes. The cast to T is unchecked, and any other class throws
            // IllegalArgumentException.
            modelClass.isAssignableFrom(DisplayProgramViewModel::class.java) -> DisplayProgramViewModel(displayProgramUseCase, programUiModelMapper) as T
            else -> throw IllegalArgumentException("Unknown Class")
        }
    }
}
