/*
 * Supplies the feature's ViewModelProvider.Factory, which hands back the one injected
 * WeightReflectionViewModel whatever class is requested.
 */
package com.belvarex.weight.weightreflection.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.belvarex.weight.weightreflection.presentation.WeightReflectionViewModel

import dagger.Module
import dagger.Provides

@Module
abstract class WeightReflectionModule {
    @Module
    companion object {
        @Provides
        @JvmStatic
        fun provideWeightReflectionViewModel(viewModel: WeightReflectionViewModel): ViewModelProvider.Factory =
            object : ViewModelProvider.Factory {
                // The unchecked cast means callers must ask only for WeightReflectionViewModel,
                // and every create returns that same instance.
                override fun <T : ViewModel> create(modelClass: Class<T>) =
                    viewModel as T
            }
    }
}
