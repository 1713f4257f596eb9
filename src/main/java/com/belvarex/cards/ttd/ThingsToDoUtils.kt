/*
 * Stores a completed card type in user preferences, both as the latest value and added to a set of
 * all completed types.
 */
package com.belvarex.cards.ttd

import com.belvarex.foundation.auth.manager.UserPreferencesManager

object ThingsToDoUtils {
    fun setTTDCardTypeCompleteState(userPrefs: UserPreferencesManager, ttdCardType: String) {
        with(userPrefs) {
            putString("TTD_CONCIERGE_COMPLETE_TYPE", ttdCardType)

            val ttdCompedType = getStringSet("TTD_CONCIERGE_COMPLETE_TYPE_SET", setOf()).orEmpty()

            // A mutable copy is needed to add the type; a repeated type leaves the set unchanged.
            val ttdCompedTypeTemp = ttdCompedType.toMutableSet()
            ttdCompedTypeTemp.add(ttdCardType)

            putStringSet("TTD_CONCIERGE_COMPLETE_TYPE_SET", ttdCompedTypeTemp)
        }
    }
}
