package com.belvarex.rewards.common.util

import com.belvarex.foundation.auth.manager.UserPreferencesManager

/**
 * Manages behaviour about the current challenge progress
 */
class ChallengeProgressInspector(private val userPreferencesManager: UserPreferencesManager) {

    /**
     * Responsible for determining if we need to show or not to show the challenge progress.
     * @return true always that there is progress for the given challenge screen.
     */
    fun shouldAnimate(challengeScreen: ChallengeScreen, currentCountProgress: Int): Boolean {
        // The saved value is read before the new count overwrites it, so the comparison uses the
        // previous visit.
        val countSaved = getSavedCountProgress(challengeScreen)
        saveCountProgress(currentCountProgress, challengeScreen)
        // Example: saved 3, current 5 gives true; a second call with 5 gives false. A drop in
        // count also gets saved, so recovering to the old value animates again.
        return currentCountProgress > countSaved
    }

    private fun getSavedCountProgress(challengeScreen: ChallengeScreen): Int {
        // Defaults to 0 on first visit, so any positive count animates.
        return userPreferencesManager.getInt(challengeScreen.name, 0)
    }

    private fun saveCountProgress(count: Int, challengeScreen: ChallengeScreen) {
        userPreferencesManager.putInt(challengeScreen.name, count)
    }
}
