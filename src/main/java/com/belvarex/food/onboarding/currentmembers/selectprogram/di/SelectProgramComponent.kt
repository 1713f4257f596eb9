/*
 * Dagger subcomponent that builds the select-program view model factory from SelectProgramModule.
 */
package com.belvarex.food.onboarding.currentmembers.selectprogram.di

import dagger.Subcomponent

@Subcomponent(
    modules = [
        SelectProgramModule::class
    ]
)

interface SelectProgramComponent{

    fun viewModelFactory() : SelectProgramViewModelFactory

}
