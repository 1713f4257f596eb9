/*
 * Dagger subcomponent in WeightSettingScope built from WeightSettingsModule; it injects
 * WeightSettingsFragment and exposes the use case and the per-user preferences.
 */
package com.belvarex.weight.weightsettings.di

import com.belvarex.weight.weighinday.UserSettingsPreferences
import com.belvarex.weight.weightsettings.domain.WeightSettingsUseCase
import com.belvarex.weight.weightsettings.presentation.WeightSettingsFragment
import dagger.Subcomponent

@WeightSettingScope
@Subcomponent(
    modules = [
        WeightSettingsModule::class

    ]
)
interface WeightSettingsSubcomponent {
    fun inject(fragment: WeightSettingsFragment)
    fun getWeightSettingsUseCase(): WeightSettingsUseCase
    /**
     * Nullable because the module's provider returns null when no user uuid is available.
     */
    fun getUserSettingsPreferences(): UserSettingsPreferences?
}
