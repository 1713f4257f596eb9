/*
 * Supplies a ViewModelProvider.Factory that returns one ViewModel built beforehand, so the
 * activity's provider reuses that instance instead of constructing a new one.
 */
package com.belvarex.onboarding.zpfassessment.displayprogramresults.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.belvarex.onboarding.zpfassessment.displayprogramresults.presentation.ZpfDisplayProgramResultsViewModel

object ZpfDisplayProgramResultsModule {

    @JvmStatic
    fun provideViewModelFactory(viewModel: ZpfDisplayProgramResultsViewModel): ViewModelProvider.Factory =
        object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // The cast is unchecked, so the same object comes back whatever class is
                // requested.
                @Suppress("UNCHECKED_CAST")
                return viewModel as T
            }
        }
}
