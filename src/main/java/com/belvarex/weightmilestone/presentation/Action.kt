/*
 * Defines the single action, which requests weight milestones for a given target date.
 */
package com.belvarex.weightmilestone.presentation

import org.joda.time.LocalDate

sealed class Action {
    data class LoadWeightMilestones(val targetDate: LocalDate) : Action()
}
