/*
 * Maps a raw action string to an enum by exact, case-sensitive match, returning UNKNOWN for any
 * other value.
 */
package com.belvarex.rewards.challenges.presentation.model

enum class PostJoinedAction {
    FOOD,
    ACTIVITY,
    UNKNOWN;

    companion object {
        fun getTypeFromRawValue(action: String): PostJoinedAction {
            return when (action) {
                "myday" -> FOOD
                "activity" -> ACTIVITY
                else -> UNKNOWN
            }
        }
    }
}
