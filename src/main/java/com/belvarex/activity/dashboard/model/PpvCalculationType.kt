/*
 * Sorts an exercise into one of a fixed set of PPV calculation kinds by reading its ppvCalcType
 * string.
 */
package com.belvarex.activity.dashboard.model

import com.belvarex.activity.common.model.Exercise

enum class PpvCalculationType {
    MANUAL,
    HEALTH_STEPS,
    LEGACY,
    BELNOVEL_ROUTINE,
    BELNOVEL_FITNESS,
    STEPS,
    UNKNOWN;

    companion object {
        fun getType(exercise: Exercise): PpvCalculationType {
            // Matching is exact and case-sensitive. The last three kinds accept both spellings, so
            // "health-steps" and "health_steps" both give HEALTH_STEPS. Any other string, such as
            // "Manual", gives UNKNOWN.
            return when (exercise.ppvCalcType) {
                "manual" -> MANUAL
                "steps" -> STEPS
                "soa" -> LEGACY
                "belnovel_routine", "belnovel-routine" -> BELNOVEL_ROUTINE
                "belnovel_fitness", "belnovel-fitness" -> BELNOVEL_FITNESS
                "health_steps", "health-steps" -> HEALTH_STEPS
                else -> UNKNOWN
            }
        }
    }
}
