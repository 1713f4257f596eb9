package com.belvarex.food.settings.di

import com.belvarex.food.settings.ui.FoodSettingsPreferenceFragment
import com.belvarex.food.settings.ui.SettingsSelectionPreferenceFragment
import dagger.Subcomponent

/**
 * Injects the food settings screens with FoodSettingModule's bindings.
 */
@Subcomponent(modules = [FoodSettingModule::class])
interface FoodSettingSubComponent {
    fun inject(fragment: FoodSettingsPreferenceFragment)

    fun inject(fragment: SettingsSelectionPreferenceFragment)
}
