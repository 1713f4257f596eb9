/*
 * Supplies a ViewModelProvider.Factory whose create method always hands back the single
 * ZpfProgramResultLoadingViewModel that Dagger injects into the provider method.
 */
package com.belvarex.onboarding.zpfassessment.loadingscreen.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belvarex.onboarding.zpfassessment.loadingscreen.presentation.zpfonboarding.ZpfProgramResultLoadingViewModel
import dagger.Module
import dagger.Provides

@Module
object ZpfProgramResultLoadingModule {

    @Provides
    @JvmStatic
    fun provideZpfResultLoadingViewModelFactory(viewModel: ZpfProgramResultLoadingViewModel): ViewModelProvider.Factory =
            object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(aClass: Class<T>): T {
                    // aClass is not checked, so every create call returns that same injected
                    // instance, whatever class is requested.
                    return viewModel as T
                }
            }
}
