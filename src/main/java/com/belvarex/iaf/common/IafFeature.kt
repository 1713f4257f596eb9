/*
 * Declares this module's Feature values; it has one constant.
 */
package com.belvarex.iaf.common

import com.belvarex.feature.Feature

@Suppress("EnumNaming")
enum class IafFeature : Feature {
    BALANCE_DESIGN_ONBOARDING_SCREENS
}
