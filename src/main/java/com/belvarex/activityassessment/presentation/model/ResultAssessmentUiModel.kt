/*
 * Carries the user name, the weekly and daily goals, and the goal type for the assessment result
 * screen, and exposes each one only through a getter. Equality and hashing use all four fields.
 */
package com.belvarex.activityassessment.presentation.model

import com.belvarex.foundation.mvi.ObfuscatedLog

class ResultAssessmentUiModel(
    private val userName: String,
    private val weekGoal: GoalUiModel,
    private val dayGoal: GoalUiModel,
    private val goalType: String
) : ObfuscatedLog {

    fun getUserName(): String {
        return userName
    }

    fun getWeekGoal(): GoalUiModel {
        return weekGoal
    }

    fun getDayGoal(): GoalUiModel {
        return dayGoal
    }

    fun getGoalType(): String {
        return goalType
    }

    // returns the obfuscated form provided by ObfuscatedLog
    override fun toString(): String = toObfuscatedString()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ResultAssessmentUiModel) return false

        if (userName != other.userName) return false
        // GoalUiModel is a data class, so this compares value and showUnit, not object identity.
        if (weekGoal != other.weekGoal) return false
        if (dayGoal != other.dayGoal) return false
        if (goalType != other.goalType) return false

        return true
    }

    override fun hashCode(): Int {
        var result = userName.hashCode()
        // Each step multiplies the running hash by 31 before adding the next field's hash, so
        // objects that equals() treats as equal always get the same hash code.
        result = 31 * result + weekGoal.hashCode()
        result = 31 * result + dayGoal.hashCode()
        result = 31 * result + goalType.hashCode()
        return result
    }

}
