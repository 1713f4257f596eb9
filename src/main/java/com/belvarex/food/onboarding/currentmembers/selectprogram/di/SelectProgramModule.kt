/*
 * Supplies the select-program dependencies to Dagger. The methods carry no scope annotation, so
 * Dagger calls each one again whenever a new instance is needed.
 */
package com.belvarex.food.onboarding.currentmembers.selectprogram.di

import com.belvarex.food.onboarding.currentmembers.selectprogram.domain.SelectProgramUseCase
import com.belvarex.food.onboarding.currentmembers.selectprogram.presentation.model.PointsUiModelMapper
import dagger.Module
import dagger.Provides

@Module
class SelectProgramModule {

    @Provides
    fun provideSelectProgramUseCase(): SelectProgramUseCase {
        return SelectProgramUseCase()
    }

    @Provides
    fun providePointsUiModelMapper(): PointsUiModelMapper = PointsUiModelMapper()

    /**
     * Dagger fills both parameters from the two provider methods above.
     */
    @Provides
    fun provideSelectProgramViewModelFactory(
        useCase: SelectProgramUseCase,
        pointsUiModelMapper: PointsUiModelMapper
    ): SelectProgramViewModelFactory {
        return SelectProgramViewModelFactory(useCase, pointsUiModelMapper)
    }

}
