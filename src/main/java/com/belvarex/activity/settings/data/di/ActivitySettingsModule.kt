/*
 * Builds a ViewModel factory that returns one settings ViewModel, already built and passed in,
 * from every create call, whatever class is asked for.
 */
package com.belvarex.activity.settings.data.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.belvarex.activity.settings.presentation.ActivitySettingsViewModel

object ActivitySettingsModule {

    @JvmStatic
    fun provideActivitySettingsViewModelFactory(viewModel: ActivitySettingsViewModel): ViewModelProvider.Factory =
        object : ViewModelProvider.Factory {
            // The suppression is needed because that single instance is cast to the requested type
            // T.
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(aClass: Class<T>): T {
                return viewModel as T
            }
        }
}
