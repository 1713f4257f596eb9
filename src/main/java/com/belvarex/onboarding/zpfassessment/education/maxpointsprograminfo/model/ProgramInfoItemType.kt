/*
 * Names the three items shown on the program info screen, each a mapper key.
 */
package com.belvarex.onboarding.zpfassessment.education.maxpointsprograminfo.model

enum class ProgramInfoItemType {
    PROGRAM,
    FORMULA,
    ZERO_POINTS
}
