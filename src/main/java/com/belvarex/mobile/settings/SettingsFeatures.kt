package com.belvarex.mobile.settings

import com.belvarex.feature.Feature

enum class SettingsFeatures : Feature {
    MENOPAUSE;

    /**
     * The feature key is the enum constant's name, so renaming a constant changes the key it is
     * looked up by.
     */
    override fun getName(): String = this.name
}
