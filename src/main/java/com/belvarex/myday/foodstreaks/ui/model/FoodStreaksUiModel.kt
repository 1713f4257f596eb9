/*
 * Describes the food streak card as one of three states: None, SmallVariant or MediumVariant.
 * MediumVariant keeps its title and message as private string resource ids and turns them into
 * text only when a Context reaches its getters. The choice of text depends on the streak count and
 * a feature flag.
 */
package com.belvarex.myday.foodstreaks.ui.model

import android.content.Context
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.foundation.auth.isEnabled
import com.belvarex.myday.foodstreaks.domain.model.LastTrackedStreak
import com.belvarex.streaks.domain.feature.StreaksFeature
import com.belvarex.streaks.presentation.status.model.getStreakString

sealed class FoodStreaksUiModel {
    object None : FoodStreaksUiModel()

    /**
     * Every setter is private, so values are assigned only from within the class itself.
     */
    class SmallVariant protected constructor() :
        FoodStreaksUiModel() {
        var title: Int? = null
            private set

        var message: Int? = null
            private set

        var primaryIcon: Int? = null
            private set

        /**
         * Must be assigned before equals, hashCode, toString or streakCount run, because reading
         * an unassigned lateinit property throws.
         */
        lateinit var streak: LastTrackedStreak
            private set

        /** The streak's current count, as the snackbar shows it (0 when the streak has none). */
        val streakCount: Int
            get() = streak.currentStreakCount ?: 0

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SmallVariant) return false

            if (title != other.title) return false
            if (message != other.message) return false
            if (primaryIcon != other.primaryIcon) return false
            if (streak != other.streak) return false

            return true
        }

        /**
         * Uses the same four fields as equals, and null ids contribute 0, so with all three ids
         * null the result reduces to streak.hashCode().
         */
        override fun hashCode(): Int {
            var result = title?.hashCode() ?: 0
            result = 31 * result + (message?.hashCode() ?: 0)
            result = 31 * result + (primaryIcon?.hashCode() ?: 0)
            result = 31 * result + streak.hashCode()
            return result
        }

        override fun toString(): String {
            return "SmallVariant(title=$title, message=$message, primaryIcon=$primaryIcon, streak=$streak)"
        }
    }

    data class MediumVariant(
        private val title: Int?,
        private val message: Int?,
        val primaryCtaText: Int?,
        val primaryIcon: Int?,
        val showConfetti: Boolean,
        val streak: LastTrackedStreak
    ) : FoodStreaksUiModel() {

        fun getStreakHeaderText(context: Context): String? {
            val messageResId = title ?: return null
            val currentStreakCount = streak.currentStreakCount ?: 0

            // The streak count is only formatted into the header once it exceeds 45
            return if (currentStreakCount > 45) {
                // A count of 50 is passed as a format argument, while 45 or less, including a
                // missing count read as 0, uses the resource without arguments.
                `$InternalALPlugin`.getStringNoDefaultValue(context, messageResId, currentStreakCount)
            } else {
                `$InternalALPlugin`.getStringNoDefaultValue(context, messageResId)
            }
        }

        /**
         * With the flag on, the text comes from the count and reminder, and the message id is
         * ignored; otherwise a null message id gives null.
         */
        fun getMessage(context: Context): String? = if (isEnabled(StreaksFeature.STREAKS_MY_DAY_SERVICE_CONTROLLED_MESSAGE)) {
            getStreakString(streak.currentStreakCount ?: 0, streak.reminder, context)
        } else {
            message?.let { `$InternalALPlugin`.getStringNoDefaultValue(context, it) }
        }
    }
}
