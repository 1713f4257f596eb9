/*
 * Builds the display-program dependencies by hand. Each provider call returns a new use case,
 * mapper or factory, and the factory provider takes the other two as arguments.
 */
package com.belvarex.food.onboarding.currentmembers.displayprograms.di

import com.belvarex.food.onboarding.currentmembers.displayprograms.domain.DisplayProgramUseCase
import com.belvarex.food.onboarding.currentmembers.displayprograms.presentation.model.ProgramUiModelMapper

class DisplayProgramModule {

    fun provideDisplayProgramUseCase(): DisplayProgramUseCase = DisplayProgramUseCase()

    fun provideDisplayProgramUiModelMapper(): ProgramUiModelMapper = ProgramUiModelMapper()

    fun provideDisplayProgramViewModelFactory(displayProgramUseCase: DisplayProgramUseCase, programUiModelMapper: ProgramUiModelMapper): DisplayProgramViewModelFactory = DisplayProgramViewModelFactory(displayProgramUseCase, programUiModelMapper)
}
