/*
 * Dagger subcomponent for the filter dialog: its builder must receive a FilterDialogModule before
 * build, and the built component then hands out the view-model factory and injects the fragment.
 */
package com.belvarex.food.browse.discoverrecipes.filterdialog.di

import androidx.lifecycle.ViewModelProvider
import com.belvarex.food.browse.discoverrecipes.filterdialog.FilterDialogFragment
import dagger.Subcomponent

@Subcomponent(modules = [FilterDialogModule::class])
interface FilterDialogComponent {
    fun viewModelFactory(): ViewModelProvider.Factory

    fun inject(filterFragment: FilterDialogFragment)

    @Subcomponent.Builder
    interface Builder {
        fun filterDialogModule(module: FilterDialogModule): Builder
        fun build(): FilterDialogComponent
    }
}
