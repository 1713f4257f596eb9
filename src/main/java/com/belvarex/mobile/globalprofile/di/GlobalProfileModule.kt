/*
 * Builds the global profile use case around a GlobalProfileHelper made from the Application, then
 * wraps that use case in the view model factory.
 */
package com.belvarex.mobile.globalprofile.di

import android.app.Application
import com.belvarex.community.common.globalprofile.GlobalProfileHelper
import com.belvarex.mobile.globalprofile.domain.GlobalProfileUseCase

class GlobalProfileModule {

    /**
     * Each call creates a new helper and use case, because nothing in this class keeps them.
     */
    fun provideGlobalProfileUseCase(context: Application): GlobalProfileUseCase {
        return GlobalProfileUseCase(GlobalProfileHelper(context))
    }

    fun provideGlobalProfileViewModelFactory(useCase: GlobalProfileUseCase): GlobalProfileViewModelFactory {
        return GlobalProfileViewModelFactory(useCase)
    }
}
