/*
 * Dagger module that builds the multi-add tracking view model factory from the injected use case.
 * The provider is static on the companion, so it needs no module instance.
 */
package com.belvarex.food.multiadd.di

import com.belvarex.food.multiadd.presentation.MultiAddTrackingUsecase

import dagger.Module
import dagger.Provides

@Module
abstract class MultiAddTrackingModule {

    @Module
    companion object {
        @Provides
        @JvmStatic
        fun provideMultiAddTrackingViewModelFactory(
                usecase: MultiAddTrackingUsecase
        ): MultiAddTrackingViewModelFactory {
            return MultiAddTrackingViewModelFactory(usecase)
        }
    }
}
