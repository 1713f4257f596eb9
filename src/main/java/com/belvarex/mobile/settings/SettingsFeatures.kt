/*
 * Lists the settings feature flags; MENOPAUSE is the only one.
 */
package com.belvarex.mobile.settings

import com.belvarex.feature.Feature

enum class SettingsFeatures : Feature {
    MENOPAUSE
}
