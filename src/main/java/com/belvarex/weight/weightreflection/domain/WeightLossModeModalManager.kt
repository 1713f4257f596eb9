package com.belvarex.weight.weightreflection.domain

import com.belvarex.foundation.auth.manager.UserPreferencesManager
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.foundation.auth.user.model.WeightLossMode

/**
 * Class to help display modals tied to user switching weight loss modes
 */
class WeightLossModeModalManager(private val userPreferencesManager: UserPreferencesManager) {

    /**
     * If we detect that a user has changed their mode behind the scenes then
     * we should display an info modal
     */
    fun storeIfWeShouldDisplayModal(
        user: User
    ) {
        // With nothing stored, this falls back to the user's current mode, so the first call lands
        // in case A.
        val storedWeightLossMode = getStoredWeightLossMode(user)

        // In this transition the mode is stored and both flags are cleared.
        val userChangedBackToStandardMode = storedWeightLossMode == WeightLossMode.MAINTENANCE &&
                user.weightLossMode == WeightLossMode.LOSE

        // Any other combination leaves all three preferences untouched, including the stored mode.
        when {
            // A) If the mode stored in the preferences manager matches the freshly updated user data, then store the mode and nothing else
            storedWeightLossMode == user.weightLossMode -> {
                storeWeightLossMode(user)
            }
            // B) If the user is switching from maintenance back to lose mode
            userChangedBackToStandardMode -> {
                storeWeightLossMode(user)
                storeShouldDisplayModal(false)
                // Clearing the seen flag lets a later switch to maintenance flag the modal again.
                storeHasSeenModal(false)
            }
            // C) If a user was switched from lose to maintenance mode since the stored mode, then
            // flag the modal for display unless it was already seen
            storedWeightLossMode == WeightLossMode.LOSE && user.weightLossMode == WeightLossMode.MAINTENANCE -> {
                // The new mode is stored even when the modal was already seen, so this branch is
                // not re-entered for the same switch.
                storeWeightLossMode(user)
                if (!hasSeenModal()) {
                    storeShouldDisplayModal(true)
                }
            }
        }
    }

    /**
     * Returns true if the modal is flagged for display and hasn't been seen yet;
     * in that case it is marked as seen so it isn't displayed again
     */
    fun shouldDisplayModal(): Boolean {
        // This is a one-shot read: returning true also marks the modal as seen, so later calls
        // return false until the seen flag is cleared.
        val shouldDisplay = !hasSeenModal() &&
                userPreferencesManager.getBoolean(
                    "shouldDisplayModalKey",
                    false
                )

        if (shouldDisplay) {
            storeHasSeenModal(true)
        }

        return shouldDisplay
    }

    fun setHasSeenModal(hasSeenModal: Boolean) {
        storeHasSeenModal(hasSeenModal)
    }

    private fun storeWeightLossMode(user: User) {
        userPreferencesManager.putString("storedWeightLossMode", user.weightLossMode.name)
    }

    private fun getStoredWeightLossMode(user: User): WeightLossMode {
        val storedModeValue =
            userPreferencesManager.getString("storedWeightLossMode", "") ?: ""

        return if (storedModeValue.isNotBlank())
            // valueOf throws IllegalArgumentException if the stored text is not a WeightLossMode
            // name.
            WeightLossMode.valueOf(storedModeValue)
        else
            user.weightLossMode
    }

    private fun hasSeenModal(): Boolean {
        return userPreferencesManager.getBoolean("hasSeenWeightLossModeModal", false)
    }

    private fun storeHasSeenModal(hasSeenModal: Boolean) {
        userPreferencesManager.putBoolean("hasSeenWeightLossModeModal", hasSeenModal)
    }

    private fun storeShouldDisplayModal(shouldDisplay: Boolean) {
        userPreferencesManager.putBoolean("shouldDisplayModalKey", shouldDisplay)
    }
}
