/*
 * Dagger module that wraps one injected MainRecipesFilteringViewModel in a
 * ViewModelProvider.Factory, which MainRecipesFilteringComponent then exposes. Any
 * ViewModelProvider built with this factory gets that same instance back, whatever class it asks
 * for.
 */
package com.belvarex.food.whatsinyourfridge.mainrecipesfiltering.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belvarex.food.whatsinyourfridge.mainrecipesfiltering.presentation.MainRecipesFilteringViewModel
import dagger.Module
import dagger.Provides

@Module
abstract class MainRecipesFilteringModule {
    companion object {

        @Provides
        @JvmStatic
        fun provideViewModel(
            viewModelMainRecipesFilteringViewModel: MainRecipesFilteringViewModel
        ): ViewModelProvider.Factory {
            return object : ViewModelProvider.Factory {
                /**
                 * The requested class is ignored; the one captured view model is cast unchecked to
                 * T and returned on every call.
                 */
                override fun <T : ViewModel> create(aClass: Class<T>): T {
                    @Suppress("UNCHECKED_CAST")
                    return viewModelMainRecipesFilteringViewModel as T
                }
            }
        }
    }
}
