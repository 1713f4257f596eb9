/*
 * Maps trigger name strings to a fixed set of message kinds. Each kind owns a prefix and a list of
 * suffixes. A name matches only if it equals a prefix plus suffix exactly. fromString tests the
 * kinds in a set order and falls back to None, and containsTrigger is true when that lookup finds
 * a kind.
 */
package com.belvarex.growth.iaf.domain.timeline.model

sealed class TimelineMessage private constructor(
        private val prefix: String,
        private val values: List<String>) {

    object FitpointsGoal : TimelineMessage("journey.notifications.triggered.",
            listOf("2002"))

    object HealthyEatingZone : TimelineMessage("journey.foodbadges.",
            listOf("1209"))

    object WelcomeBack : TimelineMessage("journey.notifications.triggered.",
            listOf("5006"))

    object WeightLossMilestone : TimelineMessage("journey.notifications.badge.",
            listOf("5lbIntervalRule", "5lbMinigoalRule", "10lbMinigoalRule", "25lbMinigoalRule",
                    "50lbMinigoalRule", "75lbMinigoalRule", "100lbMinigoalRule", "150lbMinigoalRule",
                    "200lbMinigoalRule", "FirstRewardRule", "5percentMiniGoalRule", "10percentMiniGoalRule",
                    "SecondRewardRule", "GoalRule"))

    /**
     * With an empty list, None never matches any name, so it is only reached as the fallback.
     */
    object None : TimelineMessage("", emptyList())

    /**
     * For example, FitpointsGoal matches "journey.notifications.triggered.2002" exactly, and a
     * null name matches nothing.
     */
    protected fun contains(name: String?) = values.map { prefix + it }.contains(name)

    companion object {
        fun containsTrigger(name: String) = fromString(name) != None

        // The first kind that matches wins, and a null or unknown name gives None.
        fun fromString(name: String?) = when {
            FitpointsGoal.contains(name) -> FitpointsGoal
            HealthyEatingZone.contains(name) -> HealthyEatingZone
            WelcomeBack.contains(name) -> WelcomeBack
            WeightLossMilestone.contains(name) -> WeightLossMilestone
            else -> None
        }
    }
}
