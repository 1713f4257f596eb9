/*
 * Models the streaks widget's possible states as a closed serializable set: a success that carries
 * streak data, or one of three states with no data.
 */
package com.belvarex.widget.streaks.domain

import com.belvarex.widget.streaks.ui.model.DayState
import kotlinx.serialization.Serializable

@Serializable
sealed class StreaksWidgetState {
    /**
     * Both fields have defaults, so Success() means a zero streak with no days.
     */
    @Serializable
    data class Success(
        val streakCount: Int = 0,
        val streakDays: List<DayState> = emptyList()
    ) : StreaksWidgetState()

    @Serializable
    data object Loading : StreaksWidgetState()

    @Serializable
    data object Unauthorized : StreaksWidgetState()

    @Serializable
    data object Fail : StreaksWidgetState()
}
