/*
 * Keeps the card-expanded flag as a boolean user preference under a fixed key. Every read and
 * write goes straight to UserPreferencesManager, with no caching.
 */
package com.belvarex.food.whatsinyourfridge.presentation.model

import com.belvarex.foundation.auth.manager.UserPreferencesManager

class WhatsInYourFridgeViewPreferencesRepositoryImpl(
    private val userPreferencesManager: UserPreferencesManager
) : WhatsInYourFridgeViewPreferencesRepository {

    /**
     * Reads true, meaning expanded, when nothing has been stored yet.
     */
    override var userExpandedCardPreference: Boolean
        get() = userPreferencesManager.getBoolean(PREFERENCE_KEY_CARD_EXPANDED, true)
        set(value) = userPreferencesManager.putBoolean(PREFERENCE_KEY_CARD_EXPANDED, value)

    companion object {
        const val PREFERENCE_KEY_CARD_EXPANDED = "keyPrefsIsWiyfCardExpanded"
    }
}
