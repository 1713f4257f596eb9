/*
 * Provides a ViewModelProvider.Factory that hands back the YourNewZpfViewModel built by Dagger, so
 * the ViewModel gets its dependencies from the graph and not from a no-argument constructor.
 */
package com.belvarex.onboarding.zpfassessment.education.zpf2.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belvarex.onboarding.zpfassessment.education.zpf2.presentation.YourNewZpfViewModel
import dagger.Module
import dagger.Provides

@Module
object YourNewZpfModule {
    @JvmStatic
    @Provides
    fun provideAboutNewZpfViewModelFactory(viewModel: YourNewZpfViewModel): ViewModelProvider.Factory {
        // Every call to create returns this single injected instance, whatever class is asked for.
        return object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(aClass: Class<T>) =
                viewModel as T

        }
    }
}
