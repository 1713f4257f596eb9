/*
 * Names the two education flows, onboarding and transition, as enum constants.
 */
package com.belvarex.onboarding.zpfassessment.education.model

enum class EducationFlowType {
    ONBOARDING, TRANSITION
}
