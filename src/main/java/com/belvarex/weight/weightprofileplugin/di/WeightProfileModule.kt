/*
 * Builds the weight profile use case from the weight repository, user manager and region. It then
 * feeds that use case into the view model factory, so the factory depends on the use case
 * provider.
 */
package com.belvarex.weight.weightprofileplugin.di

import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.foundation.localization.Region
import com.belvarex.weight.common.data.WeightRepository
import com.belvarex.weight.weightprofileplugin.domain.WeightProfileUseCase
import dagger.Module
import dagger.Provides

@Module
internal class WeightProfileModule {

    @Provides
    fun provideWeightProfileUseCase(
        weightRepository: WeightRepository,
        userManager: UserManager,
        region: Region
    ): WeightProfileUseCase =
        WeightProfileUseCase(
            weightRepository,
            userManager,
            region
        )

    /**
     * No scope annotation is present, so each request builds a fresh factory.
     */
    @Provides
    fun provideWeightProfileViewModelFactory(
        useCase: WeightProfileUseCase
    ): WeightProfileViewModelFactory = WeightProfileViewModelFactory(useCase)
}
