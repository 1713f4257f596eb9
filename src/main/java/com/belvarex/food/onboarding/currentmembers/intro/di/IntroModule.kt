/*
 * Supplies Dagger bindings: a new IntroUseCase, which the provider for IntroViewModelFactory
 * receives as its constructor argument.
 */
package com.belvarex.food.onboarding.currentmembers.intro.di

import com.belvarex.food.onboarding.currentmembers.intro.domain.IntroUseCase
import dagger.Module
import dagger.Provides

@Module
class IntroModule {

    @Provides
    fun provideIntroUseCase() = IntroUseCase()

    @Provides
    fun provideIntroViewModelFactory(useCase: IntroUseCase): IntroViewModelFactory = IntroViewModelFactory(useCase)
}
