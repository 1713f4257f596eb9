/*
 * Lets the settings bottom sheet fragment receive its dependencies through inject.
 */
package com.belvarex.water.watersettings.di

import com.belvarex.water.watersettings.presentation.WaterSettingsBottomSheetDialogFragment

interface WaterSettingsSubComponent {

    fun inject(fragment: WaterSettingsBottomSheetDialogFragment)
}
