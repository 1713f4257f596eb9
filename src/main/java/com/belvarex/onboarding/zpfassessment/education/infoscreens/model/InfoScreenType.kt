/*
 * Lists the three info screens, and each one keys the mapper's table of screen models.
 */
package com.belvarex.onboarding.zpfassessment.education.infoscreens.model

internal enum class InfoScreenType {
    VEGGIES,
    WATER,
    ACTIVITY,
}
