/*
 * Supplies the Dagger bindings for the switching intro screen: a use case built on the assessment
 * repository, and a ViewModel factory that wraps an injected view model.
 */
package com.belvarex.onboarding.zpfassessment.zpfassessmentintro.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.belvarex.onboarding.zpfassessment.newmembers.data.repository.AssessmentRepository
import com.belvarex.onboarding.zpfassessment.zpfassessmentintro.domain.ZpfSwitchingIntroUseCase
import com.belvarex.onboarding.zpfassessment.zpfassessmentintro.presentation.ZpfSwitchingIntroViewModel

import dagger.Module
import dagger.Provides

@Module
object ZpfSwitchingIntroModule {

    @Provides
    @JvmStatic
    fun provideZpfSwitchingIntroViewModelFactory(viewModel: ZpfSwitchingIntroViewModel): ViewModelProvider.Factory {
        // The factory ignores aClass and returns the one injected instance each time, so every
        // request through this factory yields the same view model.
        return object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(aClass: Class<T>): T {
                return viewModel as T
            }

        }
    }

    @Provides
    @JvmStatic
    fun provideZpfSwitchingIntroUseCase(repository: AssessmentRepository): ZpfSwitchingIntroUseCase =
        ZpfSwitchingIntroUseCase(repository)

}
