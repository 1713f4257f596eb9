/*
 * Wraps the dialog fragment so Dagger can supply its filter, binds FilterRepositoryImpl as the
 * repository, and wraps the injected FilterDialogViewModel in the factory the component exposes.
 */
package com.belvarex.food.browse.discoverrecipes.filterdialog.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belvarex.food.browse.discoverrecipes.filterdialog.FilterDialogFragment
import com.belvarex.food.browse.discoverrecipes.filterdialog.FilterDialogViewModel
import com.belvarex.food.browse.discoverrecipes.filterdialog.filters.Filter
import com.belvarex.food.browse.discoverrecipes.filterdialog.filters.FilterRepository
import com.belvarex.food.browse.discoverrecipes.filterdialog.filters.FilterRepositoryImpl
import dagger.Module
import dagger.Provides

@Module
class FilterDialogModule(private val fragment: FilterDialogFragment) {

    @Provides
    fun provideFilterDialogViewModelFactory(viewModel: FilterDialogViewModel): ViewModelProvider.Factory {
        return object : ViewModelProvider.Factory {
            /**
             * Ignores aClass and returns the one injected view model, cast unchecked to whatever
             * type was requested.
             */
            override fun <T : ViewModel> create(aClass: Class<T>): T {
                @Suppress("UNCHECKED_CAST")
                return viewModel as T
            }
        }
    }

    /**
     * Unscoped, so fragment.filter is read again each time a Filter is injected.
     */
    @Provides fun provideFilter(): Filter = fragment.filter

    @Provides fun provideFilterRepository(impl: FilterRepositoryImpl): FilterRepository = impl

}
