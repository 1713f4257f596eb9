/*
 * Lists the assessment load screen options: none or the intro.
 */
package com.belvarex.onboarding.common

enum class ZpfAssessmentLoadScreen {
    NONE,
    INTRO
}
